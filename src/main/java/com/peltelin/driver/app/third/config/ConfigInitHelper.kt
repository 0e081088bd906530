/*
 * Sets up the config center client and exposes a server-config view backed by the center's cache.
 * init points the client at the driver API base URL with a fixed request path.
 */
package com.peltelin.driver.app.third.config

import android.app.Application
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.ConfigClientInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.config.BizServerConfig

/**
 * 配置中心初始化辅助类
 */
object ConfigInitHelper {

    /** The app's server config, read from the cache the config center fills. */
    @JvmStatic
    val bizServerConfig: BizServerConfig = object : BizServerConfig(ConfigCenter.getInstance().cache) {}

    @JvmStatic
    fun init(app: Application) {
        val dConfig = ConfigCenter.getInstance()
        // The base URL is read when init runs, so it uses whatever UserInfo holds at that moment.
        val configClientInfo = ConfigClientInfo.Builder()
            .application(app)
            .baseUrl(UserInfo.getInstance().apiV1DriverUrl)
            .path("dGetConfig/index")
            .build()
        dConfig.init(configClientInfo)
    }
}
