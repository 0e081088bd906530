/*
 * Gives the tracking SDK a short static entry point: events are built here, and each track call
 * goes straight to OmegaSDK unchanged.
 */
package com.didichuxing.omega.sdk;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/** The tracking SDK under its short name; see {@link OmegaSDK}. */
public final class Omega {

    private Omega() {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        OmegaSDK.trackEvent(event);
    }

    /**
     * OmegaSDK gives events tracked this way an empty label.
     */
    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaSDK.trackEvent(eventId, attrs);
    }
}
