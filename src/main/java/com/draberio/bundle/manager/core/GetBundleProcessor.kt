/*
 * Forwards bundle requests to BundleManager.loadBundle with an empty version and true flag, while
 * an empty bundleName is answered through the callback with a MissParams status instead.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.init.withResult
import com.draberio.bundle.manager.model.DRNBundleResult

class GetBundleProcessor {

    fun getBundle(bundleName: String, callback: (result: DRNBundleResult) -> Unit) {
        if (bundleName.isEmpty()) {
            callback.withResult {
                status = GetBundleStatus.MissParams.status()
                message = "bundleName是空"
            }
            // Returning here keeps an empty name from ever reaching loadBundle, so the callback
            // fires exactly once.
            return
        }

        BundleManager.loadBundle(bundleName, "", true, callback)
    }

    fun getDRNBaseBundle(callback: (result: DRNBundleResult) -> Unit) {
        BundleManager.loadBundle("drn-base", "", true, callback)
    }
}
