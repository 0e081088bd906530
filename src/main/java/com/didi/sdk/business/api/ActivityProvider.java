package com.didi.sdk.business.api;

/** The app's activity stack under the name its callers use; see {@link ActivityStackHolder}. */
public class ActivityProvider extends ActivityStackHolder {

    private static final ActivityProvider INSTANCE = new ActivityProvider();

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }
}
