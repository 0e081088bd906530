/*
 * Reports a throwable to the Omega SDK as an error under a tag, with its class name, message and
 * OmegaTracker's common params.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.init.OmegaSDK;

/** Tracks events and errors; see {@link OmegaTracker}. */
public class OmegaTrackerProvider extends OmegaTracker {

    private static final OmegaTrackerProvider INSTANCE = new OmegaTrackerProvider();

    public static OmegaTrackerProvider getInstance() {
        return INSTANCE;
    }

    public void reportError(String tag, Throwable e) {
        // A null throwable sends an empty class name and message.
        OmegaSDK.trackError(tag, e == null ? "" : e.getClass().getName(), e == null ? "" : e.getMessage(),
                OmegaTracker.getInstance().getCommonParams());
    }
}
