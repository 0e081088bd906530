package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig

/**
 * How long recordings are kept, in ms, from the record config's max_save_day.
 */
object RecordExpireHelper {

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun getExpireTime(config: AudioRecordConfig): Long = config.audioExpiredDay * DAY_MILLIS
}
