/*
 * Hands out a named editable entry by asking KVStorageServices for the current storage service on
 * every call, so the provider choice is never cached here.
 */
package com.didi.sdk.business.api;

/** Named key-value entries; see {@link KVStorageServices}. */
public class KvStorage {

    private static final KvStorage INSTANCE = new KvStorage();

    public static KvStorage getInstance() {
        return INSTANCE;
    }

    public StorageService.EditableStorage getEntry(String name) {
        return KVStorageServices.getProvider().getEditableStorage(name);
    }
}
