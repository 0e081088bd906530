/*
 * Implements StorageService by handing each call to StorageManager; configuration goes through its
 * static setConfig and getConfig, so it is shared by all managers, while each storage lookup
 * builds a fresh StorageManager and returns its result.
 */
package com.didi.sdk.foundation.storage;

import com.didi.sdk.business.api.StorageConfig;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.foundation.storage.core.manager.StorageManager;

/**
 * This class is the facade of Storage module.
 */
@com.didichuxing.foundation.fortyfivexztxtrjyl.fortyfiveuvwku.ServiceProvider(StorageService.class)
public class StorageFacade implements StorageService {

    @Override
    public void setConfig(StorageConfig config) {
        StorageManager.setConfig(config);
    }

    @Override
    public StorageConfig getConfig() {
        return StorageManager.getConfig();
    }

    // 可编辑的存储同时作为只读存储返回
    @Override
    public StorageService.Storage getStorage(String name) {

        return this.getEditableStorage(name);
    }

    @Override
    public StorageService.Storage getStorage(String name, boolean flag) {

        // The flag is passed through unchanged; what it selects is decided inside
        // StorageManager.getStorage.
        return this.getEditableStorage(name, flag);
    }

    @Override
    public StorageService.EditableStorage getEditableStorage(String name) {

        // A new manager is made for every lookup, so nothing held on a manager instance carries
        // over between calls.
        return new StorageManager().getStorage(name);
    }

    @Override
    public StorageService.EditableStorage getEditableStorage(String name, boolean flag) {

        return new StorageManager().getStorage(name, flag);
    }
}
