// Stand-in for AMap navigation's AimLessModeStat: a type in AMapNaviListener that the stand-in never reports.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
