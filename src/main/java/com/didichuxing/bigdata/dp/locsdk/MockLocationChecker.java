/*
 * Reads the secure mock_location setting. A null context or a missing value gives false, "0" gives
 * false, and any other value such as "1" gives true.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

/**
 * 模拟位置设置检测
 */
public class MockLocationChecker {
    public static boolean isMockSettingOn(Context context) {
        if (context == null) {
            return false;
        }
        String value = Settings.Secure.getString(context.getContentResolver(), "mock_location");
        return value != null && !"0".equals(value);
    }
}
