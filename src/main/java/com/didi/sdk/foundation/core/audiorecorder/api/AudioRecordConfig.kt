package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * The recorder's settings: where slices are uploaded and how often a failed upload is tried.
 */
data class AudioRecordConfig(val uploadUrl: String?, val maxUploadRetry: Int) {

    companion object {
        const val DEFAULT_MAX_UPLOAD_RETRY = 5

        @JvmStatic
        fun createDefault() = AudioRecordConfig(null, DEFAULT_MAX_UPLOAD_RETRY)
    }
}
