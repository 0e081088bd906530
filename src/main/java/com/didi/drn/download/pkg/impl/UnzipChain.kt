/*
 * Unzips a bundle's downloaded archive into a per-bundle, per-version directory as one link of the
 * download chain. A failed unzip ends the chain with an UnzipFailed result. Otherwise the same
 * request goes on to the next link, or Success is returned if this link is last.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.unzipFile

/**
 * 解压缩指定的zip文件
 */
class UnzipChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundleName = chainRequest.bundle.bundleName
        // Each version gets its own folder, e.g. unzipPath "/data/rn", bundle "home", version "3"
        // gives "/data/rn/home/3/".
        val unzipDir =
            "${chainRequest.unzipPath}/$bundleName/${chainRequest.bundle.version}/"
        val aesZipFilePath = "${chainRequest.aesZipDir}/${chainRequest.zipFileName}"
        DownloadLog.i("aesZipFilePath = $aesZipFilePath")
        val isUnzipSuccess = unzipFile(aesZipFilePath, unzipDir)
        DownloadLog.i("isUnzipSuccess = $isUnzipSuccess, bundleName = $bundleName")
        if (!isUnzipSuccess) {
            //解压失败
            DownloadLog.e("解压失败，bundleName = $bundleName, url = ${chainRequest.bundle.url}")
            return getChainResult {
                state = BundleDownloadState.UnzipFailed.code
                message =
                    "zip解压失败, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
            }
        }

        // Later links only run after a successful unzip, and their result is returned unchanged.
        val nextChain = getNextChain()
        return if (nextChain != null) {
            nextChain.handle(chainRequest)
        } else {
            getChainResult {
                state = BundleDownloadState.Success.code
                message =
                    "bundle下载并解压成功, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
            }
        }
    }

}
