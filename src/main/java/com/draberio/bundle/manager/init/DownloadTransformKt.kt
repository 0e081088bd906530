/*
 * Converts bundle metadata into a download model, and gives result callbacks a helper that builds
 * the result first and then delivers it.
 */
package com.draberio.bundle.manager.init

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

internal fun BundleInfo.transToDownloadModel(): DownloadModel {
    return DownloadModel().apply {
        // The labelled this reaches the BundleInfo, because bare names inside apply resolve to the
        // DownloadModel's own properties.
        name = this@transToDownloadModel.name
        version = this@transToDownloadModel.version
        md5 = this@transToDownloadModel.md5
        size = this@transToDownloadModel.size
        url = this@transToDownloadModel.url
        path = this@transToDownloadModel.path
    }
}

// 先用 result 填充一个新的结果对象，再把它交给当前回调
internal fun ((DRNBundleResult) -> Unit).withResult(result: DRNBundleResult.() -> Unit) {
    val bundleResult = DRNBundleResult()
    // The block runs before delivery, so the callback receives the already filled result.
    result.invoke(bundleResult)
    this.invoke(bundleResult)
}
