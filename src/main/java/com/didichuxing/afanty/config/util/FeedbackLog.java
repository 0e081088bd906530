/*
 * Sends info and error messages to logcat, both under the shared TAG_OMEGA tag.
 */
package com.didichuxing.afanty.config.util;

import android.util.Log;

public class FeedbackLog {

    public static void logInfo(String msg) {
        Log.i(FeedbackKeys.TAG_OMEGA, msg);
    }

    public static void logError(String msg) {
        Log.e(FeedbackKeys.TAG_OMEGA, msg);
    }
}
