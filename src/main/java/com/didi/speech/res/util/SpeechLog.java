/*
 * Writes info and error lines to Logcat under the single tag SpeechRes.
 */
package com.didi.speech.res.util;

import android.util.Log;

public class SpeechLog {
    private static final String TAG = "SpeechRes";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
