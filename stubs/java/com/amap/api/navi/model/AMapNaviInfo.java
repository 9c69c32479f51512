// Stand-in for AMap navigation's AMapNaviInfo: a type in AMapNaviListener that the stand-in never reports.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
