package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The services other parts register for the business API (see ServiceLoader for how). */
public class ServiceProvider {

    private static final ServiceProvider INSTANCE = new ServiceProvider();

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    /** The registered log service, or null when none is registered. */
    public ApiLogService getApiLogService(Context context) {
        return ServiceLoader.load(ApiLogService.class).get();
    }
}
