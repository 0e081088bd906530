/*
 * Process-wide settings held in static volatile fields, so a value set on one thread is seen by
 * reads on another. Locate mode starts at high accuracy and FLP use starts at false. isDisabled
 * delegates to Utils.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 定位SDK的全局配置
 */
public class Config {
    public enum LocateMode {
        HIGH_ACCURACY, SAVE_GPS_POWER
    }

    public enum LocatePermissonStrategy {
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED,
        LOCATE_INGORE_PERMISSION
    }

    /**
     * Public and written directly, unlike locate mode and FLP use, which go through setters.
     */
    public static volatile LocatePermissonStrategy locatePermissionStrategy = LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED;
    public static volatile DIDILocationListener navListener;
    private static volatile LocateMode locateMode = LocateMode.HIGH_ACCURACY;
    private static volatile boolean useFlp = false;

    public static LocateMode getLocateMode() {
        return locateMode;
    }

    public static void setLocateMode(LocateMode mode) {
        locateMode = mode;
    }

    public static boolean isUseFlp() {
        return useFlp;
    }

    public static void setUseFlp(boolean use) {
        useFlp = use;
    }

    /**
     * 策略等级为0时定位SDK停用
     */
    public static boolean isDisabled() {
        return Utils.isStrategyDisabled();
    }
}
