/*
 * Creates independent, empty sets for AudioRecordStateListener that are safe to change from
 * several threads at once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordStateListenerSetFactory :
    () -> Set<@JvmSuppressWildcards AudioRecordStateListener> {

    fun createListenerSet(): Set<AudioRecordStateListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke(): Set<@JvmSuppressWildcards AudioRecordStateListener> =
        createListenerSet()
}
