/*
 * Turns a url into an ACTION_VIEW intent and starts whatever screen the system resolves for it,
 * returning whether that worked.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a url (web page or app scheme) in the screen that handles it. */
public class AppNavigator {

    public static final AppNavigator instance = new AppNavigator();

    public static AppNavigator getInstance() {
        return instance;
    }

    public boolean openUrl(Context context, String url) {
        // A null context or an empty url returns false before any intent is built.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ApiLog.getInstance().error("AppNavigator", "no screen for " + url);
            return false;
        }
    }

    public boolean navigate(Context context, String url) {
        return openUrl(context, url);
    }
}
