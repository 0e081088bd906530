/*
 * Reads device and network details for callers that may pass a null Context: the context-based
 * methods return an empty string, false or UNKNOWN instead of throwing when the context or the
 * system service is missing.
 */
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备与网络信息
 */
public class DeviceUtils {
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getManufacturer(Context context) {
        // Reads the build constant and ignores context, so it works even with a null context.
        return Build.MANUFACTURER;
    }

    public static boolean isTargetSdkAtLeastQ(Context context) {
        return context != null && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    /**
     * WIFI、MOBILE 等；无网络时为 UNKNOWN
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also yields UNKNOWN.
        return info == null || !info.isConnected() ? "UNKNOWN" : info.getTypeName();
    }
}
