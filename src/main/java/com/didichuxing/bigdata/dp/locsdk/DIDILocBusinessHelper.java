/*
 * Singleton whose state changes under its own lock. init stores the application context, and
 * prepare sets the prepared flag only if init ran before it.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

/**
 * 定位业务辅助：持有应用上下文与准备状态
 */
public class DIDILocBusinessHelper {
    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();
    private Context context;
    private boolean prepared;

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // A null context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public synchronized void prepare() {
        prepared = context != null;
    }

    public synchronized void destroy() {
        prepared = false;
    }
}
