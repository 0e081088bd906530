/*
 * Builds a new, empty set for login state change listeners on every call, usable from several
 * threads at once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * FileName: LoginStateListenersFactory
 */
internal object LoginStateListenersFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {

    /**
     * Iteration never throws ConcurrentModificationException, and it may or may not see listeners
     * added meanwhile.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
