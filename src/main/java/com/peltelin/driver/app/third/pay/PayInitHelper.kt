package com.peltelin.driver.app.third.pay

import android.app.Application
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.PayManager
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.UserInfo
import com.peltelin.driver.app.AppInfo
import kotlin.jvm.JvmStatic

object PayInitHelper {
    @JvmStatic
    fun init(app: Application) {
        // Each getter below reads current values when called, not once at init.
        val ins: PayManager = PayManager.getInstance()
        ins.setParamsProvider(object : PayConfig.ParamsProvider() {
            override fun getBizCode(): String? {
                val cityId = CityManager.getInstance().getCityId()
                // The biz code embeds the current city id, e.g. city 1 gives "101-1-001".
                return String.format("101-%s-001", cityId)
            }

            override fun getToken(): String {
                return AppInfo.getToken()
            }


            override fun getPayHost(): String {
                return UserInfo.getInstance().payHost
            }

            override fun getClientType(): Int {
                return 2
            }
        })
    }
}
