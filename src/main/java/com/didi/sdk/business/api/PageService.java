package com.didi.sdk.business.api;

import android.app.Activity;

/** Tells whether an activity belongs to an SDK (its class lies outside the app's own package). */
public class PageService {

    private static final PageService INSTANCE = new PageService();

    public static PageService getInstance() {
        return INSTANCE;
    }

    public boolean isActivityStartedBySdk(Activity activity) {
        if (activity == null) {
            return false;
        }
        return !activity.getClass().getName().startsWith(activity.getPackageName() + ".");
    }
}
