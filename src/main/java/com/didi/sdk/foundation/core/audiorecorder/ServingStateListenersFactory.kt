/*
 * Supplies a new, empty set for travel serving state change listeners on every call, backed by a
 * concurrent map so adds, removes and iteration can run on different threads without extra
 * locking.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * FileName: ServingStateListenersFactory
 */
internal object ServingStateListenersFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {

    /**
     * Null listeners are rejected by the backing map.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
