/*
 * Decrypts a bundle zip from the app's DRNBundles/ folder into DRNBundles/temp/ under an aes_
 * prefix. It then points the request's zip name, temp dir and unzip dir at the decrypted copy and
 * hands the request to the next chain link. Afterwards it deletes the bundle folder under the base
 * path and returns the next link's result.
 */
package com.didi.drn.download.pkg.impl

import android.content.Context
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileHelper
import com.didi.drn.download.pkg.utils.FileUtils

/**
 * @Desc assetBundle 解密
 *
 */
class AssetFileDecryptChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        chainRequest.context?.let { context: Context ->
            val dstFileName = "aes_" + chainRequest.zipName
            // The encrypted source is zipName under DRNBundles/, and the output lands in
            // DRNBundles/temp/ as dstFileName, so "b.zip" becomes "aes_b.zip".
            val isDecryptSuccess = FileUtils.FileComparator.decrypt(
                context,
                "DRNBundles/",
                chainRequest.zipName,
                "DRNBundles/temp/",
                dstFileName
            )
            DownloadLog.log("asset, aes解密 " + isDecryptSuccess +", zipName = " + chainRequest.zipName)
            if (isDecryptSuccess) {
                // Later links read zipName and the directories, so they must see the decrypted
                // copy rather than the encrypted asset.
                chainRequest.zipName = dstFileName
                chainRequest.context?.let {
                    chainRequest.tempDir =
                        BundleDownloadManager.getDRNBundlesPath(it) + "/temp/"
                    chainRequest.unzipDir =
                        BundleDownloadManager.getDRNBundlesPath(it)
                }
                getNextChain()?.let {
                    val checkResult = it.handle(chainRequest)
                    // This runs after the next link returns, whatever its result, so the bundle
                    // folder is removed on success and failure alike.
                    FileHelper.delete("${chainRequest.basePath}/${chainRequest.bundleName}")
                    return checkResult
                }
            }
        }
        // Reached when there is no context, decryption fails, or no next link exists.
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.code
            message = "assetBundle 解密失败， zipName=${chainRequest.zipName}"
        }
    }
}
