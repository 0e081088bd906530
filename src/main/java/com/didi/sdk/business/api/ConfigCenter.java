package com.didi.sdk.business.api;

/** The remote config center: set up with the client info that says where the config is. */
public class ConfigCenter {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private volatile ConfigClientInfo clientInfo;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void init(ConfigClientInfo info) {
        this.clientInfo = info;
        ApiLog.getInstance().info("ConfigCenter", "set up: " + info.getBaseUrl() + info.getPath());
    }

    public ConfigClientInfo getClientInfo() {
        return clientInfo;
    }
}
