/*
 * Exposes the provider's TTS service as a zero-argument function, reading the provider's config
 * each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ListenerTtsService(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Yields null when the config, its bizManagers or the service itself is null.
        return provider.serviceConfig?.bizManagers?.ttsService
    }
}
