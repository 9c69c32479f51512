// Stand-in for AMap's geocoding result (the app names it only in a listener it never gets called on).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
