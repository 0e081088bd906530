/*
 * Holds process-wide gateway settings in static fields. The ITrackerContext overload fills the app
 * key and secret, and the IEnvContext overload fills the gateway URL and extra headers. Until
 * configured, the URL is SAFETY_GATEWAY_URL, the key and secret are empty strings, and the headers
 * are null.
 */
package com.didichuxing.tracklib.dss;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class GatewayConfig {
    public static final String SAFETY_GATEWAY_URL = "https://primary.gateway.example:443/gateway?";
    public static final String PINZHI_GATEWAY_URL = "https://secondary.gateway.example:443/kop_osim/gateway?";

    private static String gatewayUrl = SAFETY_GATEWAY_URL;//默认网关地址
    private static String appKey = "";//appKey
    private static String appSecret = "";//appSecret
    private static Map<String, String> kopHeaders;//kop环境配置

    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appKey) {
        // Null inputs are ignored so the earlier value is kept; setGatewayUrl likewise ignores
        // empty URLs.
        if (appKey != null) {
            GatewayConfig.appKey = appKey;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    private static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            GatewayConfig.appSecret = appSecret;
        }
    }

    private static void setGatewayUrl(String gatewayUrl) {
        if (!TextUtils.isEmpty(gatewayUrl)) {
            GatewayConfig.gatewayUrl = gatewayUrl;
        }
    }

    /**
     * Returns the stored map itself, so changes made through it alter the shared headers.
     */
    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    private static void setKopHeaders(Map<String, String> kopHeaders) {
        // 拷贝一份
        GatewayConfig.kopHeaders = new HashMap<String, String>(kopHeaders);
    }

    public static void configure(ITrackerContext context) {
        if (context != null) {
            setAppKey(context.getAppKey());
            setAppSecret(context.getAppSecret());
        }
    }

    public static void configure(IEnvContext context) {
        if (context != null) {
            setGatewayUrl(context.getUrlKop());
            setKopHeaders(context.getKopHeaders());
        }
    }
}
