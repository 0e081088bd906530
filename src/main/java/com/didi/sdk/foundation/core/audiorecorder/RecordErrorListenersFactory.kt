/*
 * Gives each caller its own empty concurrent set for recording error listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenersFactory : () -> Set<AudioRecordErrorListener> {

    /**
     * Iterating while listeners are added or removed does not throw.
     */
    override fun invoke(): Set<AudioRecordErrorListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
