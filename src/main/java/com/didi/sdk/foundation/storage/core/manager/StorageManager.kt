package com.didi.sdk.foundation.storage.core.manager

import android.content.Context
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.business.api.StorageService
import com.didi.sdk.foundation.storage.SharedPreferencesCommit
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.ktx.AppContext

/**
 * Gives each named storage as the app's SharedPreferences file of that name. Writes are applied;
 * a storage asked for with flag true commits each write on a background thread instead.
 */
class StorageManager {

    fun getStorage(name: String): StorageService.EditableStorage = getStorage(name, false)

    fun getStorage(name: String, flag: Boolean): StorageService.EditableStorage {
        val prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE)
        return object : StorageService.EditableStorage {
            override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

            override fun putBoolean(key: String, value: Boolean) {
                val editor = prefs.edit().putBoolean(key, value)
                if (flag) Schedulers.submit(SharedPreferencesCommit(editor, null)) else editor.apply()
            }
        }
    }

    companion object {
        @Volatile
        private var config: StorageConfig? = null

        @JvmStatic
        fun setConfig(config: StorageConfig?) {
            this.config = config
        }

        @JvmStatic
        fun getConfig(): StorageConfig? = config
    }
}
