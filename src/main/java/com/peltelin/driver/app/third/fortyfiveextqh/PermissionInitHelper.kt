package com.peltelin.driver.app.third.fortyfiveextqh

import android.app.Application
import com.didi.sdk.business.api.l
import com.didi.sdk.business.api.m
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.fortyfivexztxtrjyl

/**
 * 权限 SDK 初始化
 */
object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Each call to the callback below reads the current value from
        // OnlineStateBusinessServiceProvider.fortyfivexztxtrjyl, so the permission SDK gets state
        // at call time rather than a copy from init.
        m.fortyfiveuvwku().fortyfiveuvwku(
            l.fortyfiveuvwku_2()
                .fortyfiveuvwku(app)
                .fortyfiveuvwku(2)
                .fortyfiveuvwku(object : l.fortyfivexztxtrjyl {
                    override fun fortyfiveuvwku() {
                        fortyfivexztxtrjyl.fortyfiveextqh()
                            .fortyfiveuvwku(OnlineStateBusinessServiceProvider.fortyfivexztxtrjyl.fortyfiveuhbqioqa())
                    }
                })
                .fortyfiveuvwku()
        )
    }
}
