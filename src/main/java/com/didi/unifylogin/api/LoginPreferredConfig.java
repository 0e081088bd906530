package com.didi.unifylogin.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login SDK's settings for the whole process, set through LoginConfigApi.
 */
public class LoginPreferredConfig {
    private static final Map<String, Integer> params = new ConcurrentHashMap<>();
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
    private static LoginTextAdapter textAdapter;
    private static List<ILoginConfigApi.Law> lawList;
    private static String countryCode;
    private static String language;
    private static int loginMode;
    private static List<String> allowedCountries;
    private static int titleBarStyle;

    public static void setCaptchaEnabled(boolean value) {
        captchaEnabled = value;
    }

    public static boolean isCaptchaEnabled() {
        return captchaEnabled;
    }

    public static void setAutoLoginEnabled(boolean value) {
        autoLoginEnabled = value;
    }

    public static boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static void setPrivacyEnabled(boolean value) {
        privacyEnabled = value;
    }

    public static boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public static void setRealNameEnabled(boolean value) {
        realNameEnabled = value;
    }

    public static boolean isRealNameEnabled() {
        return realNameEnabled;
    }

    public static void setFingerprintEnabled(boolean value) {
        fingerprintEnabled = value;
    }

    public static boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public static void setQrLoginEnabled(boolean value) {
        qrLoginEnabled = value;
    }

    public static boolean isQrLoginEnabled() {
        return qrLoginEnabled;
    }

    public static void setWeChatEnabled(boolean value) {
        weChatEnabled = value;
    }

    public static boolean isWeChatEnabled() {
        return weChatEnabled;
    }

    public static void setPwdLoginEnabled(boolean value) {
        pwdLoginEnabled = value;
    }

    public static boolean isPwdLoginEnabled() {
        return pwdLoginEnabled;
    }

    public static void setThirdPartyEnabled(boolean value) {
        thirdPartyEnabled = value;
    }

    public static boolean isThirdPartyEnabled() {
        return thirdPartyEnabled;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setEmailLoginEnabled(boolean value) {
        emailLoginEnabled = value;
    }

    public static boolean isEmailLoginEnabled() {
        return emailLoginEnabled;
    }

    public static void setNotifyEnabled(boolean value) {
        notifyEnabled = value;
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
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

    public static LoginTextAdapter getTextAdapter() {
        return textAdapter;
    }

    public static void setLawList(List<ILoginConfigApi.Law> value) {
        lawList = value;
    }

    public static List<ILoginConfigApi.Law> getLawList() {
        return lawList;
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

    public static int getLoginMode() {
        return loginMode;
    }

    public static void setAllowedCountries(List<String> value) {
        allowedCountries = value;
    }

    public static List<String> getAllowedCountries() {
        return allowedCountries;
    }

    public static void setTitleBarStyle(int value) {
        titleBarStyle = value;
    }

    public static int getTitleBarStyle() {
        return titleBarStyle;
    }

    public static void setParam(String key, int value) {
        params.put(key, value);
    }

    /** 0 when the key was never set. */
    public static int getParam(String key) {
        Integer value = params.get(key);
        return value == null ? 0 : value;
    }
}
