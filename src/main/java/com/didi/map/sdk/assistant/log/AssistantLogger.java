/*
 * A single shared logger that writes each message to logcat at info level under the caller's tag.
 */
package com.didi.map.sdk.assistant.log;

import android.util.Log;

/**
 * Log of the assistant.
 */
public class AssistantLogger {

    private static final AssistantLogger INSTANCE = new AssistantLogger();

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
