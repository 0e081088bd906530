/*
 * Receives the recorder's start, resume, pause and stop events.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordStateListener {

    fun onAudioRecordStart()

    fun onAudioRecordResume()

    fun onAudioRecordPause()

    fun onAudioRecordStop()
}
