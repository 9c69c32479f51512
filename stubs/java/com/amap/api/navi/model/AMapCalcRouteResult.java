// Stand-in for AMap navigation's AMapCalcRouteResult: a type in AMapNaviListener that the stand-in never reports.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
