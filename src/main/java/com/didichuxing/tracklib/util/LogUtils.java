/*
 * Writes debug messages to the Android log under the tag "SecurityTracker".
 */
package com.didichuxing.tracklib.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("SecurityTracker", msg);
    }
}
