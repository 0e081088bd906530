/*
 * Carries the application, base url and path that the config center reads. The fields are set only
 * through the Builder.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** Where the config center loads the remote config from: base url and path. */
public class ConfigClientInfo {

    private Application application;
    private String baseUrl;
    private String path;

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        /**
         * Each builder fills one instance from the start instead of collecting values and copying
         * them at the end.
         */
        private final ConfigClientInfo info = new ConfigClientInfo();

        public Builder application(Application application) {
            info.application = application;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            info.baseUrl = baseUrl;
            return this;
        }

        public Builder path(String path) {
            info.path = path;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so later setter calls on this builder also
         * change the object already returned.
         */
        public ConfigClientInfo build() {
            return info;
        }
    }
}
