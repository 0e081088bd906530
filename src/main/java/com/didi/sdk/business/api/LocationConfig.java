/*
 * Holds the location service setup, filled through the Builder and read by LocationInfo, and build
 * returns the one config the Builder wrote into. Callback gives defaults (offline, not serving, no
 * city provider), so a subclass overrides only what it needs. With no CityUpdateProvider,
 * LocationInfo sends no city requests.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.protobuf.SourceType;

/** The location service's setup: source, business, start mode, storage key and callbacks. */
public class LocationConfig {

    /** What the location service asks the app while it runs. */
    public abstract static class Callback {

        public boolean isDriverOnline() {
            return false;
        }

        public boolean isServing() {
            return false;
        }

        /**
         * The default null makes LocationInfo.requestCity return at once, so the city is never
         * refreshed from the position.
         */
        public CityUpdateProvider getCityUpdateProvider() {
            return null;
        }

        /** How the city id is refreshed from the position: path, interval, retries. */
        public abstract static class CityUpdateProvider {
            /**
             * Appended to the driver API url from UserInfo to form the POST target of each city
             * request.
             */
            public abstract String getRequestPath();

            /**
             * Delay in milliseconds between refresh rounds, passed to Handler.postDelayed.
             */
            public abstract long getRequestInterval();

            /**
             * Retries after a failed first request: with 2, one round sends at most 3 requests
             * (attempts 0, 1, 2) before waiting for the next interval.
             */
            public abstract int getMaxRetryCount();

            /**
             * When true, a round sends nothing and only schedules the next one, and it is checked
             * again at every round.
             */
            public abstract boolean skipUpdate();

            public abstract String getPhone();
        }
    }

    private Application app;
    private SourceType sourceType;
    private String bizType;
    /**
     * When true, LocationInfo.init calls start itself; otherwise start must be called after init.
     */
    private boolean autoStart;
    private String storageKey;
    private Callback callback;

    public Application getApp() {
        return app;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public Callback getCallback() {
        return callback;
    }

    public static class Builder {
        private final LocationConfig config = new LocationConfig();

        public Builder app(Application app) {
            config.app = app;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            config.sourceType = sourceType;
            return this;
        }

        public Builder bizType(String bizType) {
            config.bizType = bizType;
            return this;
        }

        public Builder autoStart(boolean autoStart) {
            config.autoStart = autoStart;
            return this;
        }

        public Builder storageKey(String storageKey) {
            config.storageKey = storageKey;
            return this;
        }

        public Builder callback(Callback callback) {
            config.callback = callback;
            return this;
        }

        public LocationConfig build() {
            return config;
        }
    }
}
