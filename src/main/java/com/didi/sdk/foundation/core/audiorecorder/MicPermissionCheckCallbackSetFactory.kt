/*
 * Produces empty concurrent sets for MicPermissionCheckCallback and exposes them through a
 * zero-argument function interface.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCheckCallbackSetFactory :
    () -> Set<@JvmSuppressWildcards MicPermissionCheckCallback> {

    fun createListenerSet(): Set<MicPermissionCheckCallback> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * The return type is inferred from createListenerSet, and each call yields a separate set.
     */
    override fun invoke() = createListenerSet()
}
