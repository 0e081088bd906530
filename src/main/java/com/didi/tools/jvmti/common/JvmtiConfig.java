/*
 * Process-wide key-value store backed by one SharedPreferences file named SP_NAME, reached through
 * a lazily created singleton. Each put method stages its change on the single shared editor and
 * then commits it synchronously, so the value is written to disk before the call returns. The
 * static helpers isJvmtiEnabled and disabledPhoneModels read through the singleton only after
 * getInstance has run once; before that they report false and an empty set.
 */
package com.didi.tools.jvmti.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class JvmtiConfig {
    public static final String SP_NAME = "jvmti_sp_config";
    public static final String KEY_ENABLE_JVMTI = "enable_jvmti";
    public static final String KEY_ENABLE_FUNCTIONS = "enable_functions";
    public static final String KEY_BUILD_VERSION = "build_version";
    public static final String KEY_DISABLE_PHONE_MODEL = "disable_phone_model";
    public static final String KEY_COVERAGE_INTERVAL = "coverage_interval";

    private Context context;
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object, which the double-checked locking depends on.
     */
    private static volatile JvmtiConfig instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private JvmtiConfig(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        preferences = context.getSharedPreferences(SP_NAME, 0);
        editor = preferences.edit();
    }

    /**
     * Only the context passed on the very first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static JvmtiConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (JvmtiConfig.class) {
                if (instance == null) {
                    instance = new JvmtiConfig(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // A null or empty value removes the key instead of storing an empty string, so a later
        // getString returns the caller's defValue.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public void putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        commit();
    }

    public void clear() {
        editor.clear();
        commit();
    }

    private void commit() {
        // commit() writes synchronously on the calling thread, unlike apply(), which would write
        // in the background.
        editor.commit();
    }

    public static boolean isJvmtiEnabled() {
        return instance != null && instance.getBoolean(KEY_ENABLE_JVMTI, false);
    }

    public static Set<String> disabledPhoneModels() {
        Set<String> models = instance == null ? null : instance.getStringSet(KEY_DISABLE_PHONE_MODEL, null);
        // When nothing is stored, the result is the shared immutable empty set rather than null,
        // so callers can iterate without a null check.
        return models != null ? models : java.util.Collections.<String>emptySet();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
