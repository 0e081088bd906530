/*
 * Returns a new empty concurrent set for recording duration listeners on every invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersFactory : () -> Set<AudioRecordDurationListener> {

    /**
     * Null listeners cannot be stored in the returned set.
     */
    override fun invoke(): Set<AudioRecordDurationListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
