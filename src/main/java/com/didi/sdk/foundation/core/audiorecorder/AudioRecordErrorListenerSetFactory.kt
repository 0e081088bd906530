/*
 * Builds a new concurrent set of AudioRecordErrorListener on every call. The object also
 * implements a function type, so it can be handed over as a factory without a lambda.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordErrorListenerSetFactory :
    () -> Set<@JvmSuppressWildcards AudioRecordErrorListener> {

    fun createListenerSet(): Set<AudioRecordErrorListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Delegates to createListenerSet, so invoking the object gives the same kind of set.
     */
    override fun invoke(): Set<@JvmSuppressWildcards AudioRecordErrorListener> =
        createListenerSet()
}
