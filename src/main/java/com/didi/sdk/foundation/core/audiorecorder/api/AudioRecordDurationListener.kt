package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordDurationListener {

    /**
     * Receives the recording duration as a plain Int, with no unit attached.
     */
    fun onDuration(duration: Int)

}
