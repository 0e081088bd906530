/*
 * Keeps boolean flags in the private hook_prefs SharedPreferences file, reached through one lazily
 * created instance.
 */
package com.didi.tools.performance.hook.utils

import android.content.Context
import android.content.SharedPreferences
import com.peltelin.driver.app.DriverApp

/** The IO-hook module's flags, kept in prefs "hook_prefs". */
class HookPrefs private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: HookPrefs? = null

        @JvmStatic
        fun getInstance(): HookPrefs = instance ?: synchronized(this) {
            // The second check inside the lock keeps two racing threads from building two
            // instances; @Volatile makes the finished instance visible to all threads.
            instance ?: HookPrefs(DriverApp.getContext().getSharedPreferences("hook_prefs", Context.MODE_PRIVATE))
                .also { instance = it }
        }
    }
}
