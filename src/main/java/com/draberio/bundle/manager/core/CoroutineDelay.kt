package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.init.getPollingInterval

/** Polls for bundle updates at the configured interval, for as long as the coroutine lives. */
object CoroutineDelay {
    suspend fun delay() {
        while (true) {
            kotlinx.coroutines.delay(getPollingInterval())
            BundleUpdater().update()
        }
    }
}
