package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.api.fortyfivedljns.UpgradeConfig;
import com.didichuxing.foundation.spi.ServiceLoader;

/** Finds the upgrade config another part registered (null when none is). */
public class UpgradeConfigProvider {

    private static final UpgradeConfigProvider INSTANCE = new UpgradeConfigProvider();

    public static UpgradeConfigProvider getInstance() {
        return INSTANCE;
    }

    public UpgradeConfig getUpgradeConfig(Context context) {
        return ServiceLoader.load(UpgradeConfig.class).get();
    }
}
