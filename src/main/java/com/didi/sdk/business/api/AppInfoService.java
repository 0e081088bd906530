/*
 * Reads the app's display label from its application info and hands the version lookup to AppInfo.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/** The app's label and version name. */
public class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        Context context = ContextProviderService.getInstance().getAppContext();
        // loadLabel returns a CharSequence, which may be styled; String.valueOf turns it into a
        // plain String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getVersionName() {
        return AppInfo.getInstance().getVersionName();
    }
}
