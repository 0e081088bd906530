/*
 * Tracks foreground state by counting activities that are started and not yet stopped. The count
 * going from 0 to 1 notifies STATE_FOREGROUND, and going from 1 to 0 notifies STATE_BACKGROUND.
 * The counter is guarded by the instance lock, while listeners are told outside it. The list is
 * copy-on-write, so a listener may add or remove listeners while it is being notified.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground: counts started activities (register(app) from DriverApp)
 * and tells the listeners of each change.
 */
public class AppStateServiceProvider implements Application.ActivityLifecycleCallbacks {

    public static final int STATE_BACKGROUND = 0;
    public static final int STATE_FOREGROUND = 1;

    /** Told STATE_FOREGROUND or STATE_BACKGROUND on each change. */
    public interface ForegroundStateChangeListener {
        void onForegroundStateChanged(int state);
    }

    private static final AppStateServiceProvider INSTANCE = new AppStateServiceProvider();
    private final List<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public static AppStateServiceProvider getInstance() {
        return INSTANCE;
    }

    public static void register(Application app) {
        // Unregistering first means a repeated register call does not add the callbacks twice,
        // which would count every start twice.
        app.unregisterActivityLifecycleCallbacks(INSTANCE);
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    private void notifyState(int state) {
        for (ForegroundStateChangeListener listener : listeners) {
            listener.onForegroundStateChanged(state);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean changed;
        synchronized (this) {
            // The post-increment compares the old value, so only the first start notifies. For
            // example, 0 to 1 notifies, but 1 to 2 does not.
            changed = started++ == 0;
        }
        // Listeners run outside the synchronized block, so a slow listener does not hold the lock
        // that isForeground needs.
        if (changed) {
            notifyState(STATE_FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean changed;
        synchronized (this) {
            // The started > 0 check keeps a stop with no matching start from driving the count
            // below zero. Only reaching exactly 0 notifies.
            changed = started > 0 && --started == 0;
        }
        if (changed) {
            notifyState(STATE_BACKGROUND);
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
