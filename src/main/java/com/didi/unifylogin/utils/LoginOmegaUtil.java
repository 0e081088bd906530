package com.didi.unifylogin.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Params that every login tracking event carries.
 */
public class LoginOmegaUtil {
    private static final Map<String, Object> params = new ConcurrentHashMap<>();

    /** Replaces the common params. */
    public static void setParams(Map<String, Object> omegaParams) {
        params.clear();
        putParams(omegaParams);
    }

    /** Adds to the common params; null keys and values are skipped. */
    public static void putParams(Map<String, Object> omegaParams) {
        if (omegaParams == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : omegaParams.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static Map<String, Object> getParams() {
        return new HashMap<>(params);
    }
}
