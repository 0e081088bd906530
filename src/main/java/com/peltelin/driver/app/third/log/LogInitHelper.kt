/*
 * Initializes the ApiLog singleton. It prefers a log service supplied by the service provider and
 * otherwise builds one from app settings and login details.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.ApiLogService
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.ServiceProvider
import com.peltelin.driver.util.CrashUtils

/**
 * ApiLog 初始化辅助类
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        val logIml: ApiLogService? = ServiceProvider.getInstance().getApiLogService(app)
        // When the provider supplies a service, ApiLog uses it as is and the builder path below is
        // skipped.
        if (logIml != null) {
            ApiLog.getInstance().init(logIml)
            return
        }

        val apiLog = ApiLog.getInstance()
        val clientInfo = ApiLogService.Builder()
            .application(app)
            .appId(AppConfig.getInstance().appId)
            .uploadUrl("https://catchdata.example/")
            .phone(LoginInfo.getInstance().phone ?: "")
            .uid(LoginInfo.getInstance().uid ?: "")
            .crashMessageProvider { e -> CrashUtils.createCrashMessage(app, e) }
            .build()
        apiLog.init(clientInfo)
    }
}
