package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppStateServiceProvider;

import java.util.UUID;

/** Facts of this install the SDK parts report: its unique id and whether it is in the background. */
public final class DeviceFacts {

    private DeviceFacts() {
    }

    /** The app's unique id on this device: made once per install and kept. */
    public static synchronized String getAppUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("safe_collector", Context.MODE_PRIVATE);
        String id = prefs.getString("app_uni_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_uni_id", id).apply();
        }
        return id;
    }

    /** Whether the app is in the background now. */
    public static boolean isBackground() {
        return !AppStateServiceProvider.getInstance().isForeground();
    }
}
