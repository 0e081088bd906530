/*
 * Keeps a SharedPreferences copy of the "ultron_lazy_init" Apollo toggle, so a value saved on an
 * earlier run can be returned at once. loadCachedEnableAsync returns that cached value, which is
 * true when nothing was saved. It then registers two Apollo listeners, and both of them update the
 * cache.
 */
package com.didi.tools.ultron.integration

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.observer.CacheLoadedObserver
import com.didichuxing.apollo.sdk.observer.ToggleStateChangeObserver

object UltronUtils {
    private const val KEY_APOLLO_TOGGLE = "ultron_lazy_init"

    private const val ULTRON_SP_NAME = "ultron_sp"
    private const val ENABLE_INIT_TYPE = "enable_init_type"
    private lateinit var PREFS: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private val LOGGER = LoggerFactory.getLogger("Ultron", "ultron")

    /**
     * 总开关
     */
    @JvmStatic
    fun isAsyncInitEnabled(): Boolean {
        // Both AsyncInitConfig checks must pass, and this method does not read the
        // SharedPreferences cache.
        return AsyncInitConfig.isEnabled() && AsyncInitConfig.isLocalEnabled()
    }

    /**
     * 读取sp中缓存的开关值，并注册apollo监听
     */
    internal fun loadCachedEnableAsync(context: Context): Boolean {
        PREFS = context.getSharedPreferences(
            ULTRON_SP_NAME, Context.MODE_PRIVATE)
        editor = PREFS.edit()
        val enable = PREFS.getBoolean(ENABLE_INIT_TYPE, true)
        LOGGER.info("use sp cache is $enable")
        // 注册apollo监听
        registerApolloListeners()
        return enable
    }

    private fun registerApolloListeners() {
        ApolloClient.addToggleStateChangeListener(ToggleStateListener)
        ApolloClient.addCacheLoadedListener(CacheLoadedListener)
    }

    private object CacheLoadedListener : CacheLoadedObserver {

        override fun onCacheAlreadyLoaded() {
            LOGGER.info("apollo addCacheLoadedListener execute...")
            updateCacheFromApollo()
        }
    }

    private object ToggleStateListener : ToggleStateChangeObserver {
        override fun onStateChanged() {
            LOGGER.info("apollo addToggleStateChangeListener execute...")
            updateCacheFromApollo()
        }
    }

    private fun updateCacheFromApollo() {
        val isEnableAsync: Boolean = PREFS.getBoolean(ENABLE_INIT_TYPE, true)

        val toggle = ApolloClient.getToggle(KEY_APOLLO_TOGGLE).allow()
        LOGGER.info("apollo isEnableAsync cache is $toggle")
        LOGGER.info("sp isEnableAsync cache is $isEnableAsync")

        // Example: the cache holds false and Apollo returns true, so true is written with a
        // synchronous commit. When the two values are equal, the write is skipped.
        if (isEnableAsync != toggle) {
            LOGGER.info("after update sp cache:$toggle")
            editor.putBoolean(ENABLE_INIT_TYPE, toggle).commit()
        }
    }
}
