/*
 * Supplies fresh concurrent sets for online state change listeners, and can be passed wherever a
 * no-argument set factory is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenersFactory :
    () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    /**
     * Each call returns a distinct set that is not shared with earlier callers.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
