/*
 * Keeps one tracker, built by the first init call that has a non-null context; later calls change
 * nothing. getInstance returns null until then.
 */
package com.didichuxing.tracklib;

import android.content.Context;

/** The security tracker's single instance, holding the app context it was started with. */
public class SecurityTracker {
    private static volatile SecurityTracker instance;
    private final Context context;

    private SecurityTracker(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            // Prefers the application context and falls back to the given one when that is null.
            instance = new SecurityTracker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static SecurityTracker getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
