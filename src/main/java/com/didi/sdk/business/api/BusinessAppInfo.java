package com.didi.sdk.business.api;

/** The app's label and version for the business parts. */
public class BusinessAppInfo extends AppInfoService {

    private static final BusinessAppInfo INSTANCE = new BusinessAppInfo();

    public static BusinessAppInfo instance() {
        return INSTANCE;
    }

    public String appName() {
        return getAppName();
    }
}
