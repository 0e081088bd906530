/*
 * Connects the pay SDK to the app in three ways. A params provider on the shared PayManager
 * supplies the business code, token, pay host and client type. A ContextParamSupplier supplies
 * city id, device id and app key for the public params. PayApiImpl is added to the pay-service
 * listeners. Each value is read when the SDK asks for it, so a city or token that changes after
 * init is picked up.
 */
package com.peltelin.driver.app.third.pay

import android.app.Application
import android.content.Context
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.PayManager
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.pay.PayServiceProviderImpl
import com.didi.sdk.util.SystemUtil
import com.kf.universal.base.config.provider.ContextParamSupplier
import com.kf.universal.base.utils.UniversalUtils
import com.peltelin.driver.app.AppInfo
import kotlin.jvm.JvmStatic

object PayInitHelper {
    @JvmStatic
    fun init(app: Application) {
        val ins: PayManager = PayManager.getInstance()
        ins.setParamsProvider(object : PayConfig.ParamsProvider() {
            override fun getBizCode(): String? {
                // Puts the current city id into a fixed pattern: city 1 gives "101-1-001".
                val cityId = CityManager.getInstance().getCityId()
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
        // The pay SDK's public params (PayBaseParamUtil) take the current city and device id from here.
        UniversalUtils.paramSupplier = object : ContextParamSupplier {
            // Builds a new map on each call, so changes a caller makes to it do not carry over to
            // later calls.
            override fun getExtraParams(context: Context): HashMap<String, Any?> =
                hashMapOf("city_id" to CityManager.getInstance().cityId, "uuid" to SystemUtil.getIMEI())

            override fun getAppKey(context: Context): String = AppConfig.getInstance().appId
        }
        PayServiceProviderImpl.listeners.add(PayApiImpl)
    }
}
