package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.api.fortyfivedljns.fortyfivehteiibf;
import com.didichuxing.foundation.spi.ServiceLoader;

/** Finds the upgrade config another part registered (null when none is). */
public class y {

    private static final y INSTANCE = new y();

    public static y fortyfiveuvwku() {
        return INSTANCE;
    }

    public fortyfivehteiibf fortyfivehteiibf(Context context) {
        return ServiceLoader.load(fortyfivehteiibf.class).get();
    }
}
