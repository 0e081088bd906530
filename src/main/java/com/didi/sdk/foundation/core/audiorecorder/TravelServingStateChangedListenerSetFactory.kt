/*
 * Hands out new, empty, thread-safe sets for TravelServingStateChangedListener. It can be called
 * by method or used as a function value.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TravelServingStateChangedListenerSetFactory :
    () -> Set<@JvmSuppressWildcards TravelServingStateChangedListener> {

    /**
     * Backed by ConcurrentHashMap, which allows modification during iteration without
     * ConcurrentModificationException and forbids null elements.
     */
    fun createListenerSet(): Set<TravelServingStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke() = createListenerSet()
}
