/*
 * Wraps android.util.Log so every message is dropped unless the static debug flag is true. The
 * flag defaults to false, so nothing logs until something sets it. Single-argument overloads use a
 * fixed tag per level, such as "debug" or "error".
 */
package com.synolix.dyspuser.utils;

import android.util.Log;

public class LogUtils {

    /**
     * One flag is shared by all levels and overloads, so setting it switches logging for the whole
     * process.
     */
    public static boolean debug;

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void d(String msg) {
        d("debug", msg);
    }

    public static void e(String msg) {
        e("error", msg);
    }

    public static void i(String msg) {
        i("info", msg);
    }

    public static void v(String msg) {
        v("verbose", msg);
    }

    public static void w(String msg) {
        w("warn", msg);
    }
}
