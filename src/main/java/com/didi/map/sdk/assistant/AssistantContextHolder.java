/*
 * Keeps one process-wide application Context for the assistant; init sets it and getAppContext
 * reads it from any thread.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;

/**
 * 小滴ContextHolder
 */
public class AssistantContextHolder {

    /**
     * Volatile, so a value set by init on one thread is seen on others; it stays null until init
     * receives a non-null context.
     */
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        if (context != null) {
            // Storing the application context keeps a passed-in Activity from being held for the
            // life of the process.
            AssistantContextHolder.appContext = context.getApplicationContext();
        }
    }

}
