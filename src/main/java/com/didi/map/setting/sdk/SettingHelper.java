package com.didi.map.setting.sdk;

/**
 * The map settings switch of the voice assistant.
 */
public class SettingHelper {

    private static volatile boolean settingOn = true;

    public static boolean isSettingOn() {
        return settingOn;
    }

    public static void setSettingOn(boolean on) {
        settingOn = on;
    }
}
