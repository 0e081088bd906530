/*
 * Creates a separate empty concurrent set of recording state listeners whenever it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersFactory : () -> Set<AudioRecordStateListener> {

    /**
     * Listeners that are equal by equals are kept only once.
     */
    override fun invoke(): Set<AudioRecordStateListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
