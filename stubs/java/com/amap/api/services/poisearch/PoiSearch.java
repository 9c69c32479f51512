// Stand-in for AMap's POI search: the app only declares fields of these types and never searches.
package com.amap.api.services.poisearch;

public class PoiSearch {
    public static class Query {
    }
}
