/*
 * Supplies a new thread-safe set of OnlineStateChangedListener per call, usable directly or as a
 * () -> Set factory.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateChangedListenerSetFactory :
    () -> Set<@JvmSuppressWildcards OnlineStateChangedListener> {

    /**
     * Backed by ConcurrentHashMap: null entries are rejected, and concurrent add, remove and
     * iteration need no external locking.
     */
    fun createListenerSet(): Set<OnlineStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke() = createListenerSet()
}
