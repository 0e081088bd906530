package com.didi.sdk.business.api;

import java.util.Collections;

/** Tracks the driver's online state when a part reports it. */
public class OnlineStateTracker {

    private static final OnlineStateTracker INSTANCE = new OnlineStateTracker();

    public static OnlineStateTracker getInstance() {
        return INSTANCE;
    }

    public void track(int onlineState) {
        OmegaTracker.getInstance().trackEvent("tech_online_state", Collections.singletonMap("online_state", onlineState));
    }
}
