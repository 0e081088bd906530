/*
 * Gives the app context, which it inherits from ContextProviderService, and reports whether the
 * installed app was built as debuggable.
 */
package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;

/** The app context and whether this is a debuggable build. */
public class AppEnvironment extends ContextProviderService {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public static AppEnvironment instance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        // Reads the debuggable bit from the application flags on each call; the value is not
        // cached.
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
