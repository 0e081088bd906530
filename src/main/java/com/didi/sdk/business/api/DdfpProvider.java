/*
 * Returns a random per-install id. It is created on the first request and stored in private shared
 * preferences for later calls.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device fingerprint sent with requests: made once per install and kept. */
public class DdfpProvider {

    private static final DdfpProvider INSTANCE = new DdfpProvider();

    public static DdfpProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two racing first calls cannot each create and store a different id.
     */
    public synchronized String getDdfp() {
        SharedPreferences prefs = ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences("ddfp", Context.MODE_PRIVATE);
        String ddfp = prefs.getString("ddfp", null);
        if (ddfp == null) {
            // A random UUID with its dashes removed gives 32 hex characters.
            ddfp = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next call reads this value.
            prefs.edit().putString("ddfp", ddfp).apply();
        }
        return ddfp;
    }
}
