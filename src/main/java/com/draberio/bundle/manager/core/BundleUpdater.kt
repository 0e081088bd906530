/*
 * update stamps lastUpdate before the query, so a failed query still holds off the next foreground
 * check. It sends the installed list and, on code 0, downloads one after another each named bundle
 * whose version is not on disk, then rescans the bundles path. A failed download is only logged. A
 * thrown error, a null response or a non-zero code ends the update without the rescan.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.init.log.Logger
import com.draberio.bundle.manager.init.transToDownloadModel
import com.draberio.bundle.manager.repo.BundleRepo

/** Sends the installed bundles to the batch query and downloads each newer one it names. */
class BundleUpdater {

    suspend fun update() {
        lastUpdate = System.currentTimeMillis()
        val response = try {
            BundleRepo().requestBatchBundle(BundleDataSerializer.installed)
        } catch (e: Exception) {
            Logger.error("batch query failed: $e")
            return
        }
        if (response == null || response.code != 0) {
            Logger.error("batch query failed, code = ${response?.code}")
            return
        }
        response.data?.bundles.orEmpty().forEach { info ->
            if (MetaParser.getBundleListResult(info.name, info.version) == null) {
                val result = BundleDownloadManager.download(DRNBundleManager.context, info.transToDownloadModel()).await()
                Logger.info("update ${info.name} ${info.version}: ${result.state} ${result.message}")
            }
        }
        BundleDataSerializer.prepare()
    }

    companion object {
        @Volatile
        var lastUpdate = 0L
    }
}
