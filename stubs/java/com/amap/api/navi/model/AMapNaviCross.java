// Stand-in for AMap navigation's AMapNaviCross: a type in AMapNaviListener that the stand-in never reports.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
