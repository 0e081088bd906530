/*
 * Writes navigation log lines to Android's log at info level.
 */
package com.didi.nav.sdk.common.utils;

import android.util.Log;

public class NavLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
