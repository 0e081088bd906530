/*
 * Reports the device model, brand and OS release string straight from the android.os.Build
 * constants.
 */
package com.didi.sdk.business.api;

import android.os.Build;

/** The device's model, brand and OS version. */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
