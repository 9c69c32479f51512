// Stand-in for AMap's riding route result (the app names it only in a listener it never gets called on).
package com.amap.api.services.route;

public class RideRouteResult {
}
