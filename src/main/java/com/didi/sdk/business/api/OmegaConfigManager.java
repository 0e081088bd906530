package com.didi.sdk.business.api;

import android.content.Context;

/** Holds a tracking setup made ahead of the app's own (null when there is none). */
public class OmegaConfigManager {

    private static final OmegaConfigManager INSTANCE = new OmegaConfigManager();

    private volatile OmegaConfig omegaConfig;

    public static OmegaConfigManager getInstance() {
        return INSTANCE;
    }

    public OmegaConfig getOmegaConfig(Context context) {
        return omegaConfig;
    }

    public void setOmegaConfig(OmegaConfig config) {
        this.omegaConfig = config;
    }
}
