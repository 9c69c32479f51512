// Stand-in for AMap's bus route result (the app names it only in a listener it never gets called on).
package com.amap.api.services.route;

public class BusRouteResult {
}
