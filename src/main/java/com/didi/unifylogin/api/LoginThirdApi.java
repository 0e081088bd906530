package com.didi.unifylogin.api;

/**
 * Holds the session key that the verify-code screen works on.
 */
public class LoginThirdApi {
    private static String key;

    public static void setKey(String sessionKey) {
        key = sessionKey;
    }

    public static String getKey() {
        return key;
    }
}
