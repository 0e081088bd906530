/*
 * Exposes the provider's order-serving manager as a zero-argument function, reading the provider's
 * config each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ListenerBizOrderServingManager(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Yields null when the config, its bizManagers or the manager itself is null.
        return provider.serviceConfig?.bizManagers?.orderServingManager
    }
}
