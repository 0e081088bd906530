/*
 * Holds the login SDK's settings as static fields shared by the whole process. Each setter
 * replaces one value. Only some have getters here: SMS login, country code, language, title bar
 * style and the keyed parameters. The integer parameters live in a concurrent map. Every other
 * field is a plain static that keeps its default (false, null or 0) until set.
 */
package com.didi.unifylogin.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login SDK's settings for the whole process, set through LoginConfigApi.
 */
public class LoginPreferredConfig {
    /**
     * ConcurrentHashMap rejects null keys, so setParam and getParam need a non-null key.
     */
    private static final Map<String, Integer> params = new ConcurrentHashMap<>();
    /**
     * All switches start false, so each feature reads as off until its setter runs.
     */
    private static boolean captchaEnabled;
    private static boolean autoLoginEnabled;
    private static boolean privacyEnabled;
    private static boolean realNameEnabled;
    private static boolean fingerprintEnabled;
    private static boolean qrLoginEnabled;
    private static boolean weChatEnabled;
    private static boolean pwdLoginEnabled;
    private static boolean thirdPartyEnabled;
    private static boolean debugMode;
    private static boolean emailLoginEnabled;
    private static boolean notifyEnabled;
    private static boolean smsLoginEnabled;
    /**
     * The adapter and lists are kept as passed, without a copy, so later changes by the caller
     * show through.
     */
    private static LoginTextAdapter textAdapter;
    private static List<ILoginConfigApi.Law> lawList;
    /**
     * countryCode and language stay null until set, so their getters can return null.
     */
    private static String countryCode;
    private static String language;
    private static int loginMode;
    private static List<String> allowedCountries;
    private static int titleBarStyle;

    public static void setCaptchaEnabled(boolean value) {
        captchaEnabled = value;
    }

    public static void setAutoLoginEnabled(boolean value) {
        autoLoginEnabled = value;
    }

    public static void setPrivacyEnabled(boolean value) {
        privacyEnabled = value;
    }

    public static void setRealNameEnabled(boolean value) {
        realNameEnabled = value;
    }

    public static void setFingerprintEnabled(boolean value) {
        fingerprintEnabled = value;
    }

    public static void setQrLoginEnabled(boolean value) {
        qrLoginEnabled = value;
    }

    public static void setWeChatEnabled(boolean value) {
        weChatEnabled = value;
    }

    public static void setPwdLoginEnabled(boolean value) {
        pwdLoginEnabled = value;
    }

    public static void setThirdPartyEnabled(boolean value) {
        thirdPartyEnabled = value;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static void setEmailLoginEnabled(boolean value) {
        emailLoginEnabled = value;
    }

    public static void setNotifyEnabled(boolean value) {
        notifyEnabled = value;
    }

    public static void setSmsLoginEnabled(boolean value) {
        smsLoginEnabled = value;
    }

    public static boolean isSmsLoginEnabled() {
        return smsLoginEnabled;
    }

    public static void setTextAdapter(LoginTextAdapter value) {
        textAdapter = value;
    }

    public static void setLawList(List<ILoginConfigApi.Law> value) {
        lawList = value;
    }

    public static void setCountryCode(String value) {
        countryCode = value;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLoginMode(int value) {
        loginMode = value;
    }

    public static void setAllowedCountries(List<String> value) {
        allowedCountries = value;
    }

    public static void setTitleBarStyle(int value) {
        titleBarStyle = value;
    }

    public static int getTitleBarStyle() {
        return titleBarStyle;
    }

    public static void setParam(String key, int value) {
        // Setting a key again replaces its value.
        params.put(key, value);
    }

    /** 0 when the key was never set. */
    public static int getParam(String key) {
        Integer value = params.get(key);
        // A missing key reads as 0, the same as a stored 0. For example, getParam("x") gives 0
        // before setParam("x", 5) and 5 after it.
        return value == null ? 0 : value;
    }
}
