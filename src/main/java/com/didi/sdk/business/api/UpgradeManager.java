package com.didi.sdk.business.api;

import com.didi.sdk.business.api.fortyfivedljns.UpgradeConfig;

/** The upgrade service: holds the config whose host it asks for new versions. */
public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile UpgradeConfig config;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(UpgradeConfig config) {
        this.config = config;
        ApiLog.getInstance().info("Upgrade", "set up: host " + config.getHost());
    }

    public UpgradeConfig getConfig() {
        return config;
    }
}
