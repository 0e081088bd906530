package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Marker for an [AudioRecordStateListener] that wants sticky state events.
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener
