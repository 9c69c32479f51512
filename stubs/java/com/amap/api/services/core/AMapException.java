// Stand-in for AMap's search-service error type; the stand-in's searches report CODE_AMAP_SUCCESS.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
