/*
 * Describes the DRN bundle service's setup: the Application plus a Network that holds the executor
 * for bundle requests and two providers, one for common params and one for headers. Both levels
 * are assembled by builders, and the app is supplied only at the outer build(app) step.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.net.NetExecutor;

import java.util.Map;

/** The DRN (bundle) service's setup: the app and how its requests are sent. */
public class DRNConfig {

    /** Values read at the time of each request. */
    public interface ParamsProvider {
        Map<String, Object> get();
    }

    private Application app;
    private Network network;

    public Application getApp() {
        return app;
    }

    public Network getNetwork() {
        return network;
    }

    /** The executor the bundle requests go through, and their common params and headers. */
    public static class Network {
        /**
         * Each of these three stays null if its setter is never called.
         */
        private NetExecutor executor;
        private ParamsProvider commonParams;
        private ParamsProvider headers;

        public NetExecutor getExecutor() {
            return executor;
        }

        public ParamsProvider getCommonParams() {
            return commonParams;
        }

        public ParamsProvider getHeaders() {
            return headers;
        }

        public static class Builder {
            private final Network network = new Network();

            public Builder setExecutor(NetExecutor executor) {
                network.executor = executor;
                return this;
            }

            public Builder setCommonParams(ParamsProvider provider) {
                network.commonParams = provider;
                return this;
            }

            public Builder setHeaders(ParamsProvider provider) {
                network.headers = provider;
                return this;
            }

            /**
             * Hands back the builder's own instance rather than a copy.
             */
            public Network build() {
                return network;
            }
        }
    }

    public static class Builder {
        private final DRNConfig config = new DRNConfig();

        /**
         * The network is optional here; if it is never set, getNetwork returns null.
         */
        public Builder setNetwork(Network network) {
            config.network = network;
            return this;
        }

        /**
         * The app is taken as an argument of the final step, so every built config has whatever
         * app the caller passed.
         */
        public DRNConfig build(Application app) {
            config.app = app;
            return config;
        }
    }
}
