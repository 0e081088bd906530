/*
 * Forwards logging to SpiDepsApi.log at info level, and returns the push API base URL, which is
 * empty when none is set.
 */
package com.didi.sdk.foundation.push

/**
 * 推送模块工具
 */
internal object PushUtil {

    @JvmStatic
    fun log(tag: String, msg: String) = SpiDepsApi.log(tag, msg)

    /**
     * 推送相关接口的服务地址
     */
    @JvmStatic
    fun getEnvironment(): String = SpiDepsApi.getPushApiUrl()
}
