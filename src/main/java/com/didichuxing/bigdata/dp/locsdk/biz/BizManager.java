/*
 * Singleton holding business state listeners in a copy-on-write set, with a state that starts as
 * IDLE.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 业务状态监听器的登记；登记时告知当前状态
 */
public class BizManager {
    private static final BizManager INSTANCE = new BizManager();
    private final CopyOnWriteArraySet<BizStateListener> listeners = new CopyOnWriteArraySet<>();
    private Context context;
    private volatile BizState state = BizState.IDLE;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(BizStateListener listener) {
        // add returns false for a listener already present, so only a new listener gets the
        // immediate callback. The callback runs on the registering thread with empty icon and
        // name.
        if (listeners.add(listener)) {
            listener.onBizStateChanged(state, "", "");
        }
    }

    public void unregisterListener(BizStateListener listener) {
        listeners.remove(listener);
    }
}
