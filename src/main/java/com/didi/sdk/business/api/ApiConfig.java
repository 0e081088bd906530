package com.didi.sdk.business.api;

/** The driver API's base url, app id and ticket, and whether this is a debug build. */
public class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    public static String baseUrl = UserInfo.getInstance().getBaseUrl();
    public static String appId = AppConfig.getInstance().getAppId();
    public static String ticket = "";

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return AppEnvironment.getInstance().isDebuggable();
    }
}
