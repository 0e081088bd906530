/*
 * Produces empty concurrent sets that hold upload listeners, one new set per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersFactory : () -> Set<AudioRecordUploadListener> {

    /**
     * Adding null throws, since the backing ConcurrentHashMap rejects null keys.
     */
    override fun invoke(): Set<AudioRecordUploadListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
