package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.DriverApp;

/** The app context for callers that read it as ContextHolder.getContext() or getInstance().context. */
public class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    /** The app context, current as of the last getInstance(). */
    public Context context;

    public static ContextHolder getInstance() {
        INSTANCE.context = DriverApp.getContext();
        return INSTANCE;
    }

    public static Context getContext() {
        return DriverApp.getContext();
    }
}
