package com.didi.sdk.business.api;

import android.app.Application;

/** The permission SDK's setup: the app, its type and the callback it runs when states change. */
public class PermissionSdkConfig {

    /** Run by the permission SDK when it needs the app's current state. */
    public interface StateCallback {
        void onStateChanged();
    }

    private Application app;
    private int type;
    private StateCallback callback;

    public static Builder builder() {
        return new Builder();
    }

    public Application getApp() {
        return app;
    }

    public int getType() {
        return type;
    }

    public StateCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private final PermissionSdkConfig config = new PermissionSdkConfig();

        public Builder app(Application app) {
            config.app = app;
            return this;
        }

        public Builder type(int type) {
            config.type = type;
            return this;
        }

        public Builder callback(StateCallback callback) {
            config.callback = callback;
            return this;
        }

        public PermissionSdkConfig build() {
            return config;
        }
    }
}
