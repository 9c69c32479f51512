// Stand-in for AMap navigation's TrafficFacilityInfo: a type in AMapNaviListener that the stand-in never reports.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
