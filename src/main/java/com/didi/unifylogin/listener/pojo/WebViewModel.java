/*
 * Bundles an activity, a URL and a title for opening a web view, and holds the activity only
 * weakly so this object does not keep it alive.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 提供打开webview的Activity以及要打开的webview地址
 */
public class WebViewModel {

    public WeakReference<Activity> activity;

    public String url;

    public String title;

    public void setActivity(Activity activity) {
        // Each call wraps the activity in a new WeakReference.
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        // setActivity must run first, because before it the reference field is null and this call
        // throws NullPointerException; afterwards it returns null once the activity has been
        // collected.
        return activity.get();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
