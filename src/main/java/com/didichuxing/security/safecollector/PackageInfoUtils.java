package com.didichuxing.security.safecollector;

import android.content.Context;

/** The app's package name ("" without a context). */
public final class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
