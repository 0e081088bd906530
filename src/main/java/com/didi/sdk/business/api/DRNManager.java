package com.didi.sdk.business.api;

/** The DRN (bundle) service: holds the setup its bundle requests use. */
public class DRNManager {

    private static final DRNManager INSTANCE = new DRNManager();

    private volatile DRNConfig config;

    public static DRNManager getInstance() {
        return INSTANCE;
    }

    public void init(DRNConfig config) {
        this.config = config;
        ApiLog.getInstance().info("DRNManager", "set up with its network executor");
    }

    public DRNConfig getConfig() {
        return config;
    }
}
