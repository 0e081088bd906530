/*
 * Carries the tracking setup given to OmegaTracker.setConfig, and build returns the one config the
 * Builder filled. setConfig starts OmegaSDK with the application and logs both hosts.
 * OmegaTracker.getCommonParams reads the four Params values into every event.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** The tracking setup: the app, the MAS and Omega hosts and the common params of each event. */
public class OmegaConfig {

    /** The common params every event carries. */
    public interface Params {
        String getCompanyId();

        String getPackageName();

        String getExtraInfo();

        /**
         * Sent as virtual_package_name. All four getters are called again for every event, so
         * their values are read fresh each time.
         */
        String getVirtualPackageName();
    }

    private Application application;
    private String masHost;
    private String omegaHost;
    /**
     * When null, events carry no company_id, package_name, virtual_package_name or extra_info,
     * only the params added with addParam.
     */
    private Params commonParams;

    public Application getApplication() {
        return application;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public Params getCommonParams() {
        return commonParams;
    }

    public static class Builder {
        private final OmegaConfig config = new OmegaConfig();

        public Builder setApplication(Application application) {
            config.application = application;
            return this;
        }

        public Builder setMasHost(String masHost) {
            config.masHost = masHost;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            config.omegaHost = omegaHost;
            return this;
        }

        public Builder setCommonParams(Params params) {
            config.commonParams = params;
            return this;
        }

        public OmegaConfig build() {
            return config;
        }
    }
}
