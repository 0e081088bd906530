package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.fortyfiveextqh
import com.didi.sdk.business.api.y
import com.didi.sdk.business.api.fortyfivedljns.fortyfivehteiibf
import com.didi.sdk.business.api.fortyfivedljns.fortyfivexztxtrjyl

object UpgradeInitHelper {
    const val API_HOST = "https://apm.rideplatform.example"

    @JvmStatic
    fun init(app: Application) {
        // A null config falls back to UpgradeConfigImpl.
        val config = y.fortyfiveuvwku().fortyfivehteiibf(app)
        if (config != null) {
            fortyfiveextqh.fortyfiveuvwku().fortyfiveuvwku(config)
        } else {
            // 没有可用配置时使用默认 host 配置
            fortyfiveextqh.fortyfiveuvwku().fortyfiveuvwku(UpgradeConfigImpl() as fortyfivehteiibf)
        }
    }

    /**
     * Only the host is overridden here; every other member keeps the base class behaviour.
     */
    private class UpgradeConfigImpl : fortyfivexztxtrjyl() {
        override fun fortyfiveuvwku(): String = API_HOST
    }
}
