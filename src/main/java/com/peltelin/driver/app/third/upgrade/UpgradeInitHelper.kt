/*
 * Initialises UpgradeManager with the config from UpgradeConfigProvider. When the provider returns
 * null, it uses a fallback config whose host is API_HOST instead.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.UpgradeConfigProvider
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.fortyfivedljns.BaseUpgradeConfig

object UpgradeInitHelper {
    const val API_HOST = "https://apm.rideplatform.example"

    @JvmStatic
    fun init(app: Application) {
        val config = UpgradeConfigProvider.getInstance().getUpgradeConfig(app)
        if (config != null) {
            UpgradeManager.getInstance().init(config)
        } else {
            // 没有可用配置时使用默认 host 配置
            UpgradeManager.getInstance().init(UpgradeConfigImpl())
        }
    }

    /**
     * Overrides only getHost, so every other setting comes from BaseUpgradeConfig.
     */
    private class UpgradeConfigImpl : BaseUpgradeConfig() {
        override fun getHost(): String = API_HOST
    }
}
