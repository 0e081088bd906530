package com.didi.sdk.business.api;

import com.didi.sdk.business.api.fortyfivehteiibf.PushConfig;

/**
 * The business layer's debug flag, server clock and app registration: the app's push setup
 * (setPushConfig), which enables push and gives the push parts its callback.
 */
public class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private final Clock clock = new Clock();
    private volatile App app;

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return AppEnvironment.getInstance().isDebuggable();
    }

    /** The app's registration, or null while the app has set no push config. */
    public App getApp() {
        return app;
    }

    public void setPushConfig(PushConfig config) {
        app = config == null ? null : new App(config);
    }

    /** The app as the business layer knows it. */
    public static class App {
        private final PushConfig pushConfig;

        App(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
        }

        public PushConfig.Callback getCallback() {
            return pushConfig.getCallback();
        }

        public boolean isPushEnabled() {
            return true;
        }

        public PushConfig getPushConfig() {
            return pushConfig;
        }
    }

    public Clock getClock() {
        return clock;
    }

    /** The server's time in seconds: the local time corrected by the offset last seen from the server. */
    public static class Clock {
        private volatile long offset;

        public long getServerTime() {
            return (System.currentTimeMillis() + offset) / 1000;
        }

        public void syncServerTime(long serverTime) {
            offset = serverTime * 1000 - System.currentTimeMillis();
        }
    }
}
