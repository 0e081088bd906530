/*
 * Reads speech settings from remote toggles: either a toggle's on state, or an experiment
 * parameter that falls back to the given default while the toggle is off.
 */
package com.didi.speech.res.util;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * Remote config of the speech module, read from the toggle service.
 */
public class SpeechConfig {

    public static boolean getBoolean(String name) {
        return ApolloClient.getToggle(name).allow();
    }

    public static <T> T get(String name, String key, T defaultValue) {
        Toggle toggle = ApolloClient.getToggle(name);
        if (!toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
