package com.didichuxing.tracklib.util;

/** Prefs keys of the security tracker. */
public class KeyUtils {
    private static final String PREFIX = "st_";

    public static String buildKey(String key) {
        return PREFIX + key;
    }
}
