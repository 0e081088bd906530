/*
 * Hands out new, empty, thread-safe sets for AudioRecordDurationListener instances. It can be
 * called directly or passed wherever a zero-argument function returning such a set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordDurationListenerSetFactory :
    () -> Set<@JvmSuppressWildcards AudioRecordDurationListener> {
    /**
     * Wraps a fresh ConcurrentHashMap, so two calls never share state, and adding a null listener
     * throws.
     */
    fun createListenerSet(): Set<AudioRecordDurationListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke(): Set<@JvmSuppressWildcards AudioRecordDurationListener> =
        createListenerSet()
}
