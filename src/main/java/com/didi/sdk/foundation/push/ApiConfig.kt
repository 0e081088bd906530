package com.didi.sdk.foundation.push

/**
 * 请求推送票据所用的登录参数
 */
internal object ApiConfig {
    val baseUrl: String get() = SpiDepsApi.getPassportUrl()

    val appId: Int get() = SpiDepsApi.getAppId()

    val ticket: String get() = SpiDepsApi.getTicket()
}
