package com.didi.sdk.business.api;

import android.graphics.Color;

/**
 * The app's fixed identity for the SDKs (app id, company, access key, channel, business type).
 * Each value comes from the system property "app.&lt;name&gt;" when set.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static String setting(String name, String defaultValue) {
        return System.getProperty("app." + name, defaultValue);
    }

    public String getAppId() {
        return setting("appId", "");
    }

    public String getCompanyId() {
        return setting("companyId", "");
    }

    public String getAccessKeyId() {
        return setting("accessKeyId", "");
    }

    public String getAppMarketChannel() {
        return setting("channel", "");
    }

    public int getBizType() {
        return Integer.parseInt(setting("bizType", "0"));
    }

    public int getTextCursorColor() {
        return Color.BLACK;
    }
}
