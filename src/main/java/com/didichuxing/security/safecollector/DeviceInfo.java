/*
 * Reads the device model, brand and Android release string straight from android.os.Build, with no
 * caching.
 */
package com.didichuxing.security.safecollector;

import android.os.Build;

/** The device's model, brand and OS version. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
