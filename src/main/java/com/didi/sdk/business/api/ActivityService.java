package com.didi.sdk.business.api;

/** The app's activity stack under the name its callers use; see {@link ActivityStackHolder}. */
public class ActivityService extends ActivityStackHolder {

    private static final ActivityService INSTANCE = new ActivityService();

    public static ActivityService getInstance() {
        return INSTANCE;
    }
}
