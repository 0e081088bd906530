package com.draberio.bundle.manager.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.draberio.bundle.manager.core.BundleUpdater
import com.draberio.bundle.manager.init.getForeBackInterval
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Checks for bundle updates when the app comes to the foreground, at most once per interval. */
class BundleLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (System.currentTimeMillis() - BundleUpdater.lastUpdate >= getForeBackInterval()) {
            GlobalScope.launch { BundleUpdater().update() }
        }
    }
}
