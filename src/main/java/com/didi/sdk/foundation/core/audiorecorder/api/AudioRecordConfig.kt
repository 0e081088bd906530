package com.didi.sdk.foundation.core.audiorecorder.api

import com.didi.sdk.business.api.RecordServiceProvider

/**
 * The recorder's settings (upload URL, upload retries, durations), as the business API parses them
 * from the record config's JSON.
 */
typealias AudioRecordConfig = RecordServiceProvider.AudioRecordConfig
