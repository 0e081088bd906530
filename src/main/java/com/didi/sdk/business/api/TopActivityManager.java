package com.didi.sdk.business.api;

/** The app's activity stack under the name its callers use; see {@link ActivityStackHolder}. */
public class TopActivityManager extends ActivityStackHolder {

    private static final TopActivityManager INSTANCE = new TopActivityManager();

    public static TopActivityManager getInstance() {
        return INSTANCE;
    }
}
