/*
 * Gives Prism the app's package name and the Omega host from UserInfo, and both are set before
 * Prism.init runs.
 */
package com.peltelin.driver.app.third.prism

import android.app.Application
import com.didi.sdk.business.api.UserInfo
import com.xiaojuchefu.prism.tool.Prism

/**
 * Prism SDK 初始化
 */
object PrismInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.getPackageName())
        Prism.setOmegaHost(UserInfo.getInstance().getOmegaHost())
        Prism.init(app)
    }
}
