/*
 * Checks the zip at basePath against the bundle's expected MD5 and passes the request to the next
 * chain link only when they match, returning that link's result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileHelper

/**
 * @Desc MD5校验流程
 *
 */
class CheckMD5Chain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val isCheckMD5Success = FileHelper.checkMd5(chainRequest.basePath, chainRequest.zipName, chainRequest.bundleInfo.md5)
        DownloadLog.log("isCheckMD5Success = $isCheckMD5Success, url = ${chainRequest.bundleInfo.url}")
        if (isCheckMD5Success) {
            getNextChain()?.let {
                return it.handle(chainRequest)
            }
        }
        // A mismatch, or no next link, yields an MD5CheckFailed result that carries the bundle
        // URL.
        return getChainResult {
            state = BundleDownloadState.MD5CheckFailed.code
            message = "MD5验证失败, url = ${chainRequest.bundleInfo.url}"
        }
    }
}
