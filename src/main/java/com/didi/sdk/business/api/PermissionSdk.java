package com.didi.sdk.business.api;

/** The permission SDK: holds its setup and runs the app's callback when a state changes. */
public class PermissionSdk {

    private static final PermissionSdk INSTANCE = new PermissionSdk();

    private volatile PermissionSdkConfig config;

    public static PermissionSdk getInstance() {
        return INSTANCE;
    }

    public void init(PermissionSdkConfig config) {
        this.config = config;
        ApiLog.getInstance().info("PermissionSdk", "set up: type " + config.getType());
    }

    public PermissionSdkConfig getConfig() {
        return config;
    }

    /** A permission state changed: the app's callback hands its current state on. */
    public void onStateChanged() {
        PermissionSdkConfig current = config;
        if (current != null && current.getCallback() != null) {
            current.getCallback().onStateChanged();
        }
    }
}
