package com.synolix.dyspuser.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch checks.
 */
public class GpsUtil {

    /** Whether the GPS location provider is switched on. */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
