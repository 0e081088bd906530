/*
 * Reports location permission and switch state from the platform, plus a location switch state
 * that is set from outside. That state starts as SWITCH_UNSET, setSwitchEnabled and resetSwitch
 * change it, and getSwitchState returns it. The other checks ask LocationManager or the package
 * manager on each call and treat a null context as off or not granted.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 定位权限与定位开关状态
 */
public class PermissionSwitchUtils {
    /** 开关状态：未设置、关闭、开启 */
    public static final int SWITCH_UNSET = -1;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();
    /**
     * Volatile, so a value set on one thread is read by getSwitchState on another.
     */
    private volatile int switchState = SWITCH_UNSET;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    public void setSwitchEnabled(boolean open) {
        switchState = open ? SWITCH_ON : SWITCH_OFF;
    }

    public void resetSwitch() {
        switchState = SWITCH_UNSET;
    }

    public int getSwitchState(Context context) {
        return switchState;
    }

    public boolean isLocationSwitchOn(Context context) {
        LocationManager lm = getLocationManager(context);
        return lm != null && lm.isLocationEnabled();
    }

    public boolean isAppPermissionAllowed(Context context) {
        if (context == null) {
            return false;
        }
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 系统定位开关关闭即视为系统权限被拒绝
     */
    public boolean isSystemPermissionDenied(Context context) {
        // A null context counts as denied, since isLocationSwitchOn then returns false.
        return !isLocationSwitchOn(context);
    }

    /**
     * 位0：GPS 开启；位1：网络定位开启。3 为两者都开启
     */
    public static int queryPermissionState(Context context) {
        LocationManager lm = getLocationManager(context);
        if (lm == null) {
            return 0;
        }
        int state = 0;
        try {
            state |= lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
            state |= lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? 2 : 0;
        } catch (Exception e) {
            LogHelper.warn("queryPermissionState " + e);
        }
        return state;
    }

    private static LocationManager getLocationManager(Context context) {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
