/*
 * Wraps a service config fixed at construction as a zero-argument function that returns its
 * context on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class InitAppContextProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : Function0<Context> {

    override fun invoke(): Context {
        return serviceConfig.context
    }
}
