package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 前后台状态监听：按已启动的 Activity 数判断
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    public interface AppStateListener {
        void onAppStateChanged(AppState appState);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();
    private boolean inited;
    private int startedCount;
    private AppState state = AppState.BACKGROUND;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!inited && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            inited = true;
        }
    }

    public void addAppStateListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeAppStateListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public AppState getAppState() {
        return state;
    }

    private void setState(AppState newState) {
        if (state != newState) {
            state = newState;
            for (AppStateListener listener : listeners) {
                listener.onAppStateChanged(newState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        setState(AppState.FOREGROUND);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0) {
            setState(AppState.BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
