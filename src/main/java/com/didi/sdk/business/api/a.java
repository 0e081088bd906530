package com.didi.sdk.business.api;

/** The SDK log under its short name: writes through ApiLog. */
public class a {

    private static final a INSTANCE = new a();

    public static a fortyfiveuvwku() {
        return INSTANCE;
    }

    public void fortyfivexfziuxau(String tag, String msg) {
        ApiLog.getInstance().info(tag, msg);
    }
}
