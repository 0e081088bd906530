package com.didi.sdk.business.api;

import android.content.Context;

/** The url opener under its short name: opens through AppNavigator. */
public class ao {

    private static final ao INSTANCE = new ao();

    public static ao fortyfiveuvwku() {
        return INSTANCE;
    }

    public void fortyfiveuvwku(Context context, String url) {
        AppNavigator.getInstance().openUrl(context, url);
    }
}
