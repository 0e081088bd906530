/*
 * Returns the device model name reported by Build.MODEL.
 */
package s30;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {
    public static String model() {
        return Build.MODEL;
    }
}
