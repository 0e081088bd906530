/*
 * Holds a toggle's experiment params in a private copy and reads them back in the type of the
 * default argument. get is a second name for getParam, and asMap gives a read-only view for
 * printing or iteration.
 */
package com.didichuxing.apollo.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The params of a toggle's experiment. getParam returns the value in the type of the default
 * (numbers are converted), or the default when the key is missing or can't be converted.
 */
public class BtsBypassParams {

    private final Map<String, Object> params;

    public BtsBypassParams(Map<String, ?> params) {
        // Copies the caller's map, so later changes to that map don't reach this object. A null
        // map becomes an empty one, so every lookup then returns the default.
        this.params = params == null ? Collections.<String, Object>emptyMap() : new HashMap<>(params);
    }

    public Map<String, Object> asMap() {
        return Collections.unmodifiableMap(params);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null) {
            return (T) value;
        }
        try {
            if (defaultValue instanceof String) {
                return (T) String.valueOf(value);
            }
            if (defaultValue instanceof Number) {
                // A value that is not a number is parsed as a double first. So "12.7" with default
                // 5 gives 12, and "abc" throws NumberFormatException, which is caught below and
                // returns 5. A Number default of some other type, such as Short, falls through to
                // the instance check.
                Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(number.intValue());
                if (defaultValue instanceof Long) return (T) Long.valueOf(number.longValue());
                if (defaultValue instanceof Float) return (T) Float.valueOf(number.floatValue());
                if (defaultValue instanceof Double) return (T) Double.valueOf(number.doubleValue());
            }
            // Any text other than "true", in any case, parses as false, so "yes" with default true
            // gives false.
            if (defaultValue instanceof Boolean && !(value instanceof Boolean)) {
                return (T) Boolean.valueOf(String.valueOf(value));
            }
            if (defaultValue.getClass().isInstance(value)) {
                return (T) value;
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public <T> T get(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
