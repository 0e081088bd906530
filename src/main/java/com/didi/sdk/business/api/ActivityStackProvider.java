package com.didi.sdk.business.api;

/** The app's activity stack under the name its callers use; see {@link ActivityStackHolder}. */
public class ActivityStackProvider extends ActivityStackHolder {

    private static final ActivityStackProvider INSTANCE = new ActivityStackProvider();

    public static ActivityStackProvider getInstance() {
        return INSTANCE;
    }
}
