/*
 * Keeps activities as weak references in one static list, with the most recently created or
 * resumed activity last. register removes INSTANCE from the callbacks before adding it, so
 * repeated calls never deliver each callback twice. STACK is static, so subclass instances read
 * the same list, though only INSTANCE is registered.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's started activities in order, from the lifecycle callbacks that DriverApp
 * registers (register(app)). ActivityProvider, ActivityStackProvider, AppManager and
 * TopActivityManager are this same holder under their callers' names.
 */
public class ActivityStackHolder implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackHolder INSTANCE = new ActivityStackHolder();
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();

    public static ActivityStackHolder getInstance() {
        return INSTANCE;
    }

    public static void register(Application app) {
        app.unregisterActivityLifecycleCallbacks(INSTANCE);
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /** The activity on top of the stack, or null. */
    public Activity getTopActivity() {
        synchronized (STACK) {
            // Scans from the newest entry and skips cleared references and finishing activities,
            // so an activity that has called finish but is not yet destroyed is passed over.
            for (int i = STACK.size() - 1; i >= 0; i--) {
                Activity activity = STACK.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    private static void remove(Activity activity) {
        synchronized (STACK) {
            for (int i = STACK.size() - 1; i >= 0; i--) {
                Activity held = STACK.get(i).get();
                // Also prunes entries whose activity was garbage-collected. Walking backwards
                // keeps the remaining indexes valid while removing.
                if (held == null || held == activity) {
                    STACK.remove(i);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list once, at the end.
        remove(activity);
        synchronized (STACK) {
            STACK.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume reuses the creation path, which moves a returning activity to the end: with stack
        // A,B, resuming A gives B,A.
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
