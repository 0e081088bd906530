package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didi.sdk.business.api.AppStateServiceProvider;

import java.util.UUID;

/** Device facts under the short names the SDK parts use. */
public final class fortyfivececbrmxut {

    private fortyfivececbrmxut() {
    }

    /** The app's unique id on this device: made once per install and kept. */
    public static synchronized String fortyfivedljns(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("safe_collector", Context.MODE_PRIVATE);
        String id = prefs.getString("app_uni_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_uni_id", id).apply();
        }
        return id;
    }

    /** The phone model. */
    public static String fortyfiveeflqhheg(Context context) {
        return Build.MODEL;
    }

    /** The device model. */
    public static String fortyfiveextqh() {
        return Build.MODEL;
    }

    /** Whether the app is in the background now. */
    public static boolean fortyfiveuackaodk() {
        return !AppStateServiceProvider.getInstance().isForeground();
    }
}
