/*
 * Creates thread-safe sets for LoginStateChangedListener, one new instance per call, through
 * either createListenerSet or by calling the object as a function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateChangedListenerSetFactory :
    () -> Set<@JvmSuppressWildcards LoginStateChangedListener> {
    /**
     * As a set, it keeps a single entry when an equal listener is registered twice. Removing a
     * listener that is absent is a no-op.
     */
    fun createListenerSet(): Set<LoginStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke(): Set<@JvmSuppressWildcards LoginStateChangedListener> =
        createListenerSet()
}
