/*
 * Creates an empty, thread-safe set of order or state change listeners each time it is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * FileName: OrderOrStateListenersFactory
 */
internal object OrderOrStateListenersFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {

    /**
     * The set adds and removes through ConcurrentHashMap keys, so membership follows each
     * listener's equals and hashCode.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
