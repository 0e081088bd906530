/*
 * Holds three process-wide endpoint settings as static fields, each replaced outright by its
 * setter and read back unchanged by its getter. The base URL starts with a default, while domain
 * and API host stay null until set.
 */
package com.didi.unifylogin.base.net;

/**
 * Where the sign-in service is: the base URL LoginModel sends its requests to.
 */
public class LoginNetConstants {
    private static String baseUrl = "https://passport.example";
    private static String domain;
    private static String apiHost;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setDomain(String value) {
        domain = value;
    }

    public static String getDomain() {
        return domain;
    }

    public static void setApiHost(String host) {
        apiHost = host;
    }

    public static String getApiHost() {
        return apiHost;
    }
}
