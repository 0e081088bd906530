/*
 * Hands out a new empty set of mic permission callbacks per invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * FileName: MicPermissionChangedListenersFactory
 */
internal object MicPermissionChangedListenersFactory : () -> Set<MicPermissionCheckCallback> {

    /**
     * Set semantics drop a callback equal to one already held, and null elements are rejected.
     */
    override fun invoke(): Set<MicPermissionCheckCallback> {
        return Collections.newSetFromMap(ConcurrentHashMap())
    }

}
