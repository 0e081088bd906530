package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Where a mic-permission check comes from; decides which tip dialog is shown.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RecordScene {
    companion object {
        const val DEFAULT = 0
        const val TRIP = 1
        const val START_OFF = 2
        const val AUTO_END_OFF = 3
    }
}
