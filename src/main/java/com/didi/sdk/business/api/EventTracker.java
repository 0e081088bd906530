/*
 * Passes each event id and its params to the shared OmegaTracker, which adds the common params
 * before sending the event.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/** Tracks events; see {@link OmegaTracker}. */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Map<String, ?> params) {
        OmegaTracker.getInstance().trackEvent(eventId, params);
    }
}
