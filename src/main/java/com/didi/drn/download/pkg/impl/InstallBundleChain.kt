/*
 * Checks an unpacked bundle: after the optional asset unzip it deletes the zip, treats meta.json
 * in the versioned folder as proof of install, and otherwise clears that folder.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileHelper
import com.didi.drn.download.pkg.utils.unzipFile
import java.io.File

/**
 * Last link: a packaged (asset) bundle is unzipped here, since no UnzipChain runs for it; then the
 * zip is removed and the bundle must hold its meta.json.
 */
class InstallBundleChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundle = chainRequest.bundle
        // Example: unzipPath /x/DRNBundles with bundle home 1.2 gives /x/DRNBundles/home/1.2/.
        val installDir = "${chainRequest.unzipPath}/${bundle.name}/${bundle.version}/"
        // A failed unzip clears any partly written folder and ends the chain with UnzipFailed.
        if (chainRequest.assetBundle && !unzipFile("${chainRequest.basePath}/${chainRequest.zipName}", installDir)) {
            FileHelper.delete(installDir)
            return getChainResult {
                state = BundleDownloadState.UnzipFailed.code
                message = "zip解压失败, bundleName = ${bundle.name}"
            }
        }
        // The zip is deleted on every path below, so a later retry cannot reuse it.
        FileHelper.delete("${chainRequest.basePath}/${chainRequest.zipName}")
        val installed = File(installDir, "meta.json").isFile
        DownloadLog.i("install ${bundle.name} ${bundle.version}: $installed")
        if (!installed) FileHelper.delete(installDir)
        // When another link follows, its result is returned even if installed is false.
        return getNextChain()?.handle(chainRequest) ?: getChainResult {
            state = if (installed) BundleDownloadState.Success.code else BundleDownloadState.InstallFailed.code
            message = "${bundle.name} ${bundle.version} installed: $installed"
        }
    }
}
