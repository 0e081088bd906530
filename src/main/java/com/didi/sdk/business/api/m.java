package com.didi.sdk.business.api;

/** The permission SDK: holds its setup and runs the app's callback when a state changes. */
public class m {

    private static final m INSTANCE = new m();

    private volatile l config;

    public static m fortyfiveuvwku() {
        return INSTANCE;
    }

    public void fortyfiveuvwku(l config) {
        this.config = config;
        ApiLog.getInstance().info("PermissionSdk", "set up: type " + config.getType());
    }

    public l getConfig() {
        return config;
    }

    /** A permission state changed: the app's callback hands its current state on. */
    public void onStateChanged() {
        l current = config;
        if (current != null && current.getCallback() != null) {
            current.getCallback().fortyfiveuvwku();
        }
    }
}
