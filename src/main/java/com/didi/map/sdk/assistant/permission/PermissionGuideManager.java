/*
 * Lazily created singleton around a private preferences file holding one guide_enabled flag;
 * setGuideEnabled writes it in the background and isGuideEnabled reads it back.
 */
package com.didi.map.sdk.assistant.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the microphone permission guide is still shown; kept in SharedPreferences.
 */
public class PermissionGuideManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PermissionGuideManager instance;
    private final SharedPreferences sp;

    private PermissionGuideManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("assistant_permission_guide", Context.MODE_PRIVATE);
    }

    public static PermissionGuideManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (PermissionGuideManager.class) {
                if (instance == null) {
                    instance = new PermissionGuideManager(context);
                }
            }
        }
        return instance;
    }

    public void setGuideEnabled(boolean enabled) {
        sp.edit().putBoolean("guide_enabled", enabled).apply();
    }

    public boolean isGuideEnabled() {
        // Defaults to true, so the guide shows until it is turned off.
        return sp.getBoolean("guide_enabled", true);
    }
}
