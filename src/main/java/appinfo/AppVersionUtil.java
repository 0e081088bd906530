/*
 * Looks up this app's own package through the package manager and returns its long version code,
 * or -1 when the lookup fails or throws.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class AppVersionUtil {
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return -1L;
        }
    }
}
