/*
 * Creates a new concurrent set of TtsListener on each call, exposed both as a method and as a ()
 * -> Set function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenerSetFactory : () -> Set<@JvmSuppressWildcards TtsListener> {

    /**
     * Duplicate registrations collapse to one entry, and null listeners are rejected by the
     * backing map.
     */
    fun createListenerSet(): Set<TtsListener> = Collections.newSetFromMap(ConcurrentHashMap())

    override fun invoke() = createListenerSet()
}
