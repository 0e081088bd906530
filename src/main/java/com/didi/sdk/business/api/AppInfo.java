/*
 * Gathers the app's identity in one place. The ids pass straight through from AppConfig, while the
 * package name and version are read from the app context on every call.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's ids (from AppConfig) and its package name and version (from the package manager). */
public class AppInfo {

    public static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getAppId() {
        return AppConfig.getInstance().getAppId();
    }

    public String getCompanyId() {
        return AppConfig.getInstance().getCompanyId();
    }

    public String getAccessKeyId() {
        return AppConfig.getInstance().getAccessKeyId();
    }

    public String getPackageName() {
        return ContextProviderService.getInstance().getAppContext().getPackageName();
    }

    public String getVersionName() {
        // The version comes from the package manager's entry for the app's own package. A missing
        // version name and a failed lookup both give "" instead of null, so callers never get null
        // here.
        Context context = ContextProviderService.getInstance().getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
