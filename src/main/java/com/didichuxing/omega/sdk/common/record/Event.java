/*
 * Holds one tracked event: a fixed id, a label that is never null, the creation time in
 * milliseconds, and attributes kept in insertion order. OmegaSDK builds, keeps and logs these
 * events, and toString gives the log line.
 */
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

/** One tracked event: its id, label and attributes. */
public class Event {

    private final String eventId;
    private String label = "";
    /**
     * Set when the object is built, not when it is tracked.
     */
    private final long time = System.currentTimeMillis();
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the live map, so changes made through it show in the event.
     */
    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public Object getAttr(String key) {
        return attrs.get(key);
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** Adds the network type of the device ("unknown" when there is no context to ask). */
    public void putNetType() {
        attrs.put("net_type", com.didichuxing.omega.sdk.init.OmegaSDK.getNetType());
    }

    @Override
    public String toString() {
        // For example, id "a", label "b" and attributes {k=1} give "a[b] {k=1}"; an empty label is
        // left out.
        return eventId + (label.isEmpty() ? "" : "[" + label + "]") + " " + attrs;
    }
}
