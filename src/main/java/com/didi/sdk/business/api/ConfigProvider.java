package com.didi.sdk.business.api;

/** Settings of the page the app's lists sit on, for tracking: its page id. */
public class ConfigProvider {

    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider get() {
        return INSTANCE;
    }

    /** The home page, which holds the lists that log with this id. */
    public String getPageId() {
        return "home";
    }
}
