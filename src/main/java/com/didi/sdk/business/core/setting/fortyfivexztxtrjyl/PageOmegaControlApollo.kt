/*
 * Controls the Omega page-parameter switch through an Apollo toggle: the toggle observer writes
 * the toggle state to key-value storage, while reads return the value loaded once when the object
 * initialises, so a new toggle state takes effect only from the next initialisation.
 */
package com.didi.sdk.business.core.setting.fortyfivexztxtrjyl

import com.didi.sdk.business.api.ApolloServices
import com.didi.sdk.business.api.KVStorageServices
import com.didichuxing.apollo.sdk.SdkToggle

/**
 * 用于阿波罗开关控制 Omega 埋点页面参数
 *
 */
object PageOmegaControlApollo {
    private val storage =
        KVStorageServices.getProvider().getStorage("page_omega_control")

    private const val PAGE_OMEGA_CONTROL = "PAGE_OMEGA_CONTROL"

    // 读取的是上次开关回调写入的值
    private val cachedPageOmegaControl = storage.getBoolean(PAGE_OMEGA_CONTROL, false)

    /**
     * Registration runs after the cached read, so callbacks in this process update storage but
     * never the value returned.
     */
    init {
        ApolloServices.getInstance().addToggleObserver(
            "hhdriver_page_omega_control"
        ) { toggle -> applyApolloToggle(toggle) }
    }

    private fun applyApolloToggle(toggle: SdkToggle?) {
        // A null or disallowed toggle stores false.
        if (toggle == null || !toggle.allow()) {
            storage.putBoolean(PAGE_OMEGA_CONTROL, false)
            return
        }
        storage.putBoolean(PAGE_OMEGA_CONTROL, true)
    }

    /**
     * 是否开启Apollo控制
     */
    fun getPageOmegaControl(): Boolean {
        return cachedPageOmegaControl
    }
}
