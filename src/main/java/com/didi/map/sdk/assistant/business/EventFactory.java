/*
 * Builds an analytics event with a fluent builder that collects key-value parameters, then hands
 * the id and parameters to OmegaSDK in one call.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventFactory {

    private EventFactory() {
    }

    public static EventBuilder newEvent(String eventId) {
        return new EventBuilder(eventId);
    }


    public static class EventBuilder {

        private final String eventId;

        /**
         * A later put with the same key overwrites the earlier value, because this is a plain
         * HashMap.
         */
        private final Map<String, Object> params = new HashMap<>();

        private EventBuilder(String eventId) {
            this.eventId = eventId;
        }

        public EventBuilder put(String key, Object val) {
            params.put(key, val);
            return this;
        }

        /**
         * Sends the event and can be called again on the same builder.
         */
        public void track() {
            OmegaSDK.trackEvent(eventId, params);
        }
    }
}
