package com.didi.sdk.business.api;

/**
 * Named key-value storages. The implementation registered through META-INF/services
 * (see com.didichuxing.foundation.spi.ServiceLoader) serves KVStorageServices; without one, each
 * storage is the app's SharedPreferences file of that name.
 */
public interface StorageService {

    /** One named storage. */
    interface Storage {
        boolean getBoolean(String key, boolean defaultValue);

        void putBoolean(String key, boolean value);
    }

    /** A storage that is written to. */
    interface EditableStorage extends Storage {
    }

    void setConfig(StorageConfig config);

    StorageConfig getConfig();

    Storage getStorage(String name);

    Storage getStorage(String name, boolean flag);

    EditableStorage getEditableStorage(String name);

    EditableStorage getEditableStorage(String name, boolean flag);
}
