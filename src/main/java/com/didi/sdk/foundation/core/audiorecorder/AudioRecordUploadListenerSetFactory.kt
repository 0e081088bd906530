/*
 * Supplies new sets for AudioRecordUploadListener, backed by a concurrent map and callable as a
 * function value.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordUploadListenerSetFactory :
    () -> Set<@JvmSuppressWildcards AudioRecordUploadListener> {
    /**
     * Iteration is weakly consistent: another thread can add or remove listeners during a walk
     * without a ConcurrentModificationException.
     */
    fun createListenerSet(): Set<AudioRecordUploadListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke(): Set<@JvmSuppressWildcards AudioRecordUploadListener> =
        createListenerSet()
}
