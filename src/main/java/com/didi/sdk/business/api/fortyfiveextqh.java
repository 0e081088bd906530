package com.didi.sdk.business.api;

import com.didi.sdk.business.api.fortyfivedljns.fortyfivehteiibf;

/** The upgrade service: holds the config whose host it asks for new versions. */
public class fortyfiveextqh {

    private static final fortyfiveextqh INSTANCE = new fortyfiveextqh();

    private volatile fortyfivehteiibf config;

    public static fortyfiveextqh fortyfiveuvwku() {
        return INSTANCE;
    }

    public void fortyfiveuvwku(fortyfivehteiibf config) {
        this.config = config;
        ApiLog.getInstance().info("Upgrade", "set up: host " + config.fortyfiveuvwku());
    }

    public fortyfivehteiibf fortyfivehteiibf() {
        return config;
    }
}
