/*
 * Thin wrappers that pass tag and message straight to android.util.Log at debug, info, warn or
 * error level; log and i both write at info level.
 */
package com.sdk.poibase;

import android.util.Log;

/**
 * Log of the POI base module.
 */
public class PoiBaseLog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
