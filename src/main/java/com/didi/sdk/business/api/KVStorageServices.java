/*
 * Picks the storage service on each getProvider call: the one registered through ServiceLoader if
 * there is one, else one shared fallback. The fallback maps each storage name to a private
 * SharedPreferences file of the app context. It ignores the boolean flag of its overloads, so
 * every getStorage and getEditableStorage call ends in the one-argument getEditableStorage. The
 * config it holds is only stored and handed back.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Gives the storage service: the registered one, else SharedPreferences files of the app. */
public class KVStorageServices {

    private static final StorageService PREFERENCES = new PreferencesStorageService();

    /**
     * Queries ServiceLoader on every call and caches nothing here, so the choice between the
     * registered service and the fallback is made anew each time.
     */
    public static StorageService getProvider() {
        StorageService registered = ServiceLoader.load(StorageService.class).get();
        return registered != null ? registered : PREFERENCES;
    }

    /** Each storage is the SharedPreferences file of its name. */
    static final class PreferencesStorageService implements StorageService {
        private volatile StorageConfig config;

        @Override
        public void setConfig(StorageConfig config) {
            this.config = config;
        }

        @Override
        public StorageConfig getConfig() {
            return config;
        }

        @Override
        public Storage getStorage(String name) {
            return getEditableStorage(name);
        }

        @Override
        public Storage getStorage(String name, boolean flag) {
            return getEditableStorage(name);
        }

        @Override
        public EditableStorage getEditableStorage(String name, boolean flag) {
            return getEditableStorage(name);
        }

        @Override
        public EditableStorage getEditableStorage(String name) {
            // A new wrapper is built on each call over the SharedPreferences of that name, and
            // ContextProviderService must already give an app context.
            SharedPreferences prefs = ContextProviderService.getInstance().getAppContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
            return new EditableStorage() {
                @Override
                public boolean getBoolean(String key, boolean defaultValue) {
                    return prefs.getBoolean(key, defaultValue);
                }

                @Override
                public void putBoolean(String key, boolean value) {
                    // apply writes memory at once and disk in the background, so a following
                    // getBoolean sees the value, but a process that dies right after may lose it.
                    prefs.edit().putBoolean(key, value).apply();
                }
            };
        }
    }
}
