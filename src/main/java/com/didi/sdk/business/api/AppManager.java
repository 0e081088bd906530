package com.didi.sdk.business.api;

/** The app's activity stack under the name its callers use; see {@link ActivityStackHolder}. */
public class AppManager extends ActivityStackHolder {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager get() {
        return INSTANCE;
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }
}
