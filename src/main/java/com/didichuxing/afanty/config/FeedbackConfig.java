/*
 * Holds static, process-wide feedback configuration: language code constants, a publicly
 * assignable language provider and a shared map of extra parameters.
 */
package com.didichuxing.afanty.config;

import java.util.HashMap;
import java.util.Map;

public class FeedbackConfig {

    public interface LanguageProvider {
        String getLanguage();
    }

    public static final String LANG_ZH_CN = "zh-CN";
    public static final String LANG_ZH_TW = "zh-TW";
    public static final String LANG_ZH_HK = "zh-HK";
    public static final String LANG_EN_US = "en-US";
    public static final String LANG_PORTUGAL = "portugal";

    public static LanguageProvider languageProvider;
    private static Map<String, Object> extraParams = new HashMap<>();

    public static void setExtraParams(Map<String, Object> params) {
        // The contents are replaced in place, so a map obtained earlier from getExtraParams sees
        // the new entries; null or empty input leaves it empty.
        extraParams.clear();
        if (params != null && !params.isEmpty()) {
            extraParams.putAll(params);
        }
    }

    public static Map<String, Object> getExtraParams() {
        // Returns the live map rather than a copy, so changes a caller makes show up in later
        // reads.
        return extraParams;
    }
}
