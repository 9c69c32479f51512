package com.synolix.dyspuser.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /**
     * True when this tap comes less than a second after the last accepted one, so the caller drops
     * it. Only accepted taps restart the second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
