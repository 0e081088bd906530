/*
 * Registers this object as a login-state listener, then starts the Apollo SDK with a fixed base
 * URL, namespace and a params provider that builds a new map of device, app and driver fields on
 * each call. On any login-state change the SDK is asked to refresh.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.ApolloConfig
import com.didi.sdk.business.api.ApolloSdk
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider

object ApolloInitHelper : DriverInfoServiceProvider.LoginStateChangedListener {

    // 换成自己的主域名
    private const val BASE_URL = "https://apollo.example/"
    // 换成自己的命名空间
    private const val NAMESPACE = "gulf_driver"


    @JvmStatic
    fun init(app: Application) {
        // 首先监听基础库司机状态信息变化
        DriverInfoService.getInstance().addLoginStateChangedListener(this)

        ApolloSdk.getInstance().init(
            ApolloConfig.Builder()
                .context(app)
                .url(BASE_URL)
                .namespace(NAMESPACE)
                .paramsProvider {
                    mutableMapOf<String, Any?>().apply {
                        // 换成自己的值
                        put("model", DeviceInfo.getInstance().model)
                        // A null car level or city becomes an empty string, so those keys always
                        // carry a value; the other fields are passed as they are and may be null.
                        put("car_level", DriverInfoService.getInstance().carLevel ?: "")
                        put("registered_city", DriverInfoService.getInstance().registeredCity ?: "")

                        // 使用基础库对于司机id的处理，切勿直接使用服务方的司机id
                        put("app_id", AppInfo.getInstance().appId)
                        put("company_id", AppInfo.getInstance().companyId)
                        put("package_name", AppInfo.getInstance().packageName)
                        put("pid", DriverInfoService.getInstance().pid)
                    }
                }.build()
        )
    }

    /**
     * isLogin is ignored, so login and logout both trigger a refresh.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        ApolloSdk.getInstance().refresh()
    }
}
