/*
 * Carries the POI suggestion setup that MapSugService.init stores. The Builder fills one config
 * and build returns that same instance, so any field left unset stays null.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.foundation.protobuf.SourceType;

/** The POI suggestion service's setup: the app, its source and the driver-info provider. */
public class MapSugConfig {

    /** Gives the driver values at the time of each search. */
    public interface DriverInfoProvider {
        /**
         * MapSugService.getDriverInfo calls this on each request rather than once, so what it
         * returns can differ from one search to the next.
         */
        SugDriverInfo getDriverInfo();
    }

    private Application application;
    private SourceType sourceType;
    /**
     * When null, MapSugService.getDriverInfo returns null even after init.
     */
    private DriverInfoProvider driverInfoProvider;

    public Application getApplication() {
        return application;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public DriverInfoProvider getDriverInfoProvider() {
        return driverInfoProvider;
    }

    public static class Builder {
        private final MapSugConfig config = new MapSugConfig();

        public Builder application(Application application) {
            config.application = application;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            config.sourceType = sourceType;
            return this;
        }

        public Builder driverInfoProvider(DriverInfoProvider provider) {
            config.driverInfoProvider = provider;
            return this;
        }

        public MapSugConfig build() {
            return config;
        }
    }
}
