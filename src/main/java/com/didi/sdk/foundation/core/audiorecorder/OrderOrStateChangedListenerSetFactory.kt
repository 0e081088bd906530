/*
 * Creates independent concurrent sets for OrderOrStateChangedListener. The object doubles as a
 * zero-argument function so it can be passed as a factory.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderOrStateChangedListenerSetFactory :
    () -> Set<@JvmSuppressWildcards OrderOrStateChangedListener> {

    /**
     * A new map per call means separate holders never see each other's listeners.
     */
    fun createListenerSet(): Set<OrderOrStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke() = createListenerSet()
}
