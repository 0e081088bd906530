/*
 * Shared host and path constants for pay requests. Hosts carry no trailing slash and paths start
 * with one, so a host plus a path concatenates directly.
 */
package com.kf.universal.base.http.url;

/**
 * URL常量相关类
 */

public class UrlConstants {

    public static final String PAY_CHANNEL_PATH  = "/gulfstream/pay/v1/didipay/";

    public static final String CLIENT_PATH  = "/gulfstream/pay/v1/client/";

    public static final String WEB_WALLET_PASSENGER_PAY = "/web_wallet/passenger/pay";

    public static final String payHost = "https://pay.service.example";

    public static final String commonHost = "https://common.service.example";
}
