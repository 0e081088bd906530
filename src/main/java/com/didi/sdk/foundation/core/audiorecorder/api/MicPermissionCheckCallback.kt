/*
 * Tells the caller whether the microphone permission ended up granted or denied.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface MicPermissionCheckCallback {

    fun onMicPermissionGranted()

    fun onMicPermissionDenied()
}
