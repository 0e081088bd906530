/*
 * Sends push-module errors on to SpiDepsApi.error, which logs them at error level.
 */
package com.didi.sdk.foundation.push

/**
 * 推送模块日志
 */
internal object PushLog {
    @JvmStatic
    fun error(tag: String, msg: String) = SpiDepsApi.error(tag, msg)
}
