package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordUploadListener {

    fun onUploadSuccess(record: SimpleRecord)

    fun onUploadFail(record: SimpleRecord, errNo: Int, throwable: Throwable?)

    /**
     * An uploaded slice: file, start/end time and duration in ms, the order it was recorded in.
     */
    data class SimpleRecord(
        val filePath: String?,
        val fileName: String?,
        val startTime: Long,
        val endTime: Long,
        val duration: Long,
        val orderId: String?,
        val extraInfo: String?
    )
}
