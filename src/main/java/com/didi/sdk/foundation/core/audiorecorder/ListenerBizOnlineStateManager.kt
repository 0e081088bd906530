/*
 * Exposes the provider's online-state manager as a zero-argument function, reading the provider's
 * config each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ListenerBizOnlineStateManager(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Yields null when the config, its bizManagers or the manager itself is null.
        return provider.serviceConfig?.bizManagers?.onlineStateManager
    }
}
