/*
 * Forwards log lines to the host's logger, fetched on each call; log and debug both go out at info
 * level, and nothing is written while no logger is supplied.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【日志】委托实现
 */
class BizLoggerDelegate(
        private val acquireLogger: () -> AudioRecordBizManagers.BizLogger?
) {

    fun info(msg: String) {
        acquireLogger()?.info(msg)
    }

    fun log(msg: String) = info(msg)

    fun debug(msg: String) = info(msg)

    fun error(msg: String, throwable: Throwable?) {
        acquireLogger()?.error(msg, throwable)
    }
}
