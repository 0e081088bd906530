package com.peltelin.driver.app.third.fortyfiveextqh

import android.app.Application
import com.didi.sdk.business.api.PermissionSdk
import com.didi.sdk.business.api.PermissionSdkConfig
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.PermissionOnlineState

/**
 * 权限 SDK 初始化
 */
object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Each call to the callback below reads the current value from
        // OnlineStateBusinessServiceProvider.INSTANCE, so the permission SDK gets state
        // at call time rather than a copy from init.
        PermissionSdk.getInstance().init(
            PermissionSdkConfig.builder()
                .app(app)
                .type(2)
                .callback(object : PermissionSdkConfig.StateCallback {
                    override fun onStateChanged() {
                        PermissionOnlineState.getInstance()
                            .update(OnlineStateBusinessServiceProvider.INSTANCE.getOnlineState())
                    }
                })
                .build()
        )
    }
}
