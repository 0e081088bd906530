/*
 * Forwards a speech event id and its attribute map to Omega's event tracking.
 */
package com.didi.speech.res.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/**
 * Analytics of the speech module.
 */
public class SpeechTracker {

    public static void track(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
