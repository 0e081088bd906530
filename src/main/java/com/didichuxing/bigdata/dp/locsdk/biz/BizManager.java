package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 当前业务状态的持有与分发
 */
public class BizManager {
    private static final BizManager INSTANCE = new BizManager();
    private final CopyOnWriteArraySet<BizStateListener> listeners = new CopyOnWriteArraySet<>();
    private Context context;
    private BizState state = BizState.IDLE;
    private String icon = "";
    private String name = "";

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(BizStateListener listener) {
        if (listeners.add(listener)) {
            listener.onBizStateChanged(state, icon, name);
        }
    }

    public void unregisterListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public void setBizState(BizState state, String icon, String name) {
        this.state = state;
        this.icon = icon;
        this.name = name;
        for (BizStateListener listener : listeners) {
            listener.onBizStateChanged(state, icon, name);
        }
    }
}
