/*
 * Fetches one named bundle from BundleRepo and, when the reply has code 0, loads the returned name
 * and version through BundleManager if data is present, logging the asynchronous outcome.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.init.log.Logger
import com.draberio.bundle.manager.repo.BundleRepo

object DRNUpdater {

    suspend fun checkUpdateSingleBundle(bundleName: String) {
        val response = BundleRepo().requestSingleBundle(bundleName, "")
        if (response != null && response.code == 0) {
            // 下载成功
            response.data?.let {
                BundleManager.loadBundle(it.name, it.version, false) { result ->
                    Logger.info("bundle异步更新结果，$result")
                }
            }
            return
        }
        // Reached when the response is null and also when its code is nonzero.
        Logger.error("checkUpdateSingleBundle, fetch 接口response = null")
    }
}
