/*
 * Turns AppStateServiceProvider's integer foreground state into an AppState and passes it to each
 * registered listener. init hooks the single instance up to the provider only once. Listeners
 * added before init are kept, but the provider sends them nothing until init runs.
 */
package com.didi.mapbizinterface.common;

import android.content.Context;

import com.didi.sdk.business.api.AppStateServiceProvider;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 前后台状态监听：转告 AppStateServiceProvider（DriverApp 启动时登记）的前后台变化
 */
public class AppStateMonitor implements AppStateServiceProvider.ForegroundStateChangeListener {
    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    public interface AppStateListener {
        void onAppStateChanged(AppState appState);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    /**
     * A copy-on-write set drops duplicate listeners and lets dispatch loop over a snapshot, so a
     * listener added from inside a callback does not change the current loop.
     */
    private final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();
    private boolean inited;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!inited) {
            AppStateServiceProvider.getInstance().addForegroundStateChangeListener(this);
            inited = true;
        }
    }

    public void addAppStateListener(AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onForegroundStateChanged(int state) {
        // Any state other than STATE_FOREGROUND counts as BACKGROUND.
        AppState appState = state == AppStateServiceProvider.STATE_FOREGROUND ? AppState.FOREGROUND : AppState.BACKGROUND;
        for (AppStateListener listener : listeners) {
            listener.onAppStateChanged(appState);
        }
    }
}
