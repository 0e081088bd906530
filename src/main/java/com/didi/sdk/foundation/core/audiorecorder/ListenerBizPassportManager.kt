/*
 * Exposes the provider's passport manager as a zero-argument function, reading the provider's
 * config each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ListenerBizPassportManager(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Yields null when the config, its bizManagers or the manager itself is null.
        return provider.serviceConfig?.bizManagers?.passportManager
    }
}
