/*
 * Wraps a service config fixed at construction as a zero-argument function that reports its debug
 * flag on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class InitDebuggableProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return serviceConfig.isDebug
    }
}
