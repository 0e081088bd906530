package com.didi.sdk.foundation.core.audiorecorder.api

import com.didi.sdk.business.api.RecordServiceProvider

/** The recorder's settings are the record service's config (upload URL, retries, slice length, timeouts). */
typealias AudioRecordConfig = RecordServiceProvider.AudioRecordConfig
