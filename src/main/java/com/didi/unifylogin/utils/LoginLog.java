package com.didi.unifylogin.utils;

import android.util.Log;

/**
 * Writes login messages to the Android log at info level under one shared tag.
 */
public class LoginLog {
    private static final String TAG = "UnifyLogin";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
