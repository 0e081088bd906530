/*
 * Wraps an analytics SDK that is reached only through reflection, so this code compiles and runs
 * without that SDK on the classpath. The singleton looks up the SDK class once, in its
 * constructor. Each call then forwards to a static method of that class through
 * Common.invokeStaticMethod, and does nothing when the lookup failed.
 */
package com.didichuxing.upgrade.fortyfivehteiibf;

import com.didichuxing.upgrade.common.Common;

import java.util.Map;

/**
 * 通过反射调用 Omega SDK 的埋点接口
 */
public class OmegaTracker {

    /**
     * Stays null when the class lookup fails, and every method checks it before calling through.
     */
    private Class<?> omegaClass;

    private OmegaTracker() {
        try {
            omegaClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static OmegaTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void trackEvent(String event) {
        if (omegaClass != null) {
            Common.invokeStaticMethod(omegaClass, "trackEvent",
                    new Class<?>[] { String.class }, new Object[] { event });
        }
    }

    public void trackEventWithParams(String event, Map<String, Object> params) {
        if (omegaClass != null) {
            Common.invokeStaticMethod(omegaClass, "trackEvent",
                    new Class<?>[] { String.class, Map.class }, new Object[] { event, params });
        }
    }

    public String getOmegaId() {
        if (omegaClass != null) {
            return (String) Common.invokeStaticMethod(omegaClass, "getOmegaId", null, null);
        }
        // Returns an empty string rather than null when the SDK class is absent.
        return "";
    }

    private static class InstanceHolder {
        /**
         * Created by JVM class initialization on the first getInstance call, so a single instance
         * exists without explicit locking.
         */
        public static final OmegaTracker INSTANCE = new OmegaTracker();
    }
}
