package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.DriverApp;

/** Gives the app context to the parts that have none. */
public class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return DriverApp.getContext();
    }

    public Context getAppContext() {
        return DriverApp.getContext();
    }
}
