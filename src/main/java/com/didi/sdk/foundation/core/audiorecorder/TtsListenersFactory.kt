/*
 * Returns a fresh, empty concurrent set for TtsListener instances each time it runs.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenersFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {

    /**
     * Removal while another thread iterates is allowed, and that iteration stays weakly
     * consistent.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
