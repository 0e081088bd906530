/*
 * Decrypts the downloaded file with AES into a copy in the same directory, then switches the
 * shared ChainRequest to that copy and hands it to the next chain step. The copy is deleted once
 * that step returns its result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.AesUtils
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileDeleteUtils
import java.io.File

/**
 * 解密下载的文件
 */
internal class DecryptChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {

        // 解密
        val jarFile = File("${chainRequest.dir}/${chainRequest.fileName}")
        // Example: fileName bundle.jar in dir d gives d/aes_bundle.jar.
        val aesFileName = "aes_${chainRequest.fileName}"
        val aesFilePath = "${chainRequest.dir}/${aesFileName}"
        val aesFile = File(aesFilePath)

        // aes解密
        val check = AesUtils.decrypt(jarFile, aesFile)
        DownloadLog.d("aes解密 $check, url = ${chainRequest.bundle.url}")

        if (check) {

            // 解密成功
            chainRequest.fileName = aesFileName

            nextChain?.let {
                // The copy is deleted only after this call returns, because the next step gets the
                // request whose fileName now names the copy.
                val result = it.handle(chainRequest)

                // 删除aes文件
                FileDeleteUtils.delete(aesFilePath)

                return result
            }
        }

        // 解密失败，或没有下一个处理环节
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.create()
            message = "解密失败， downloadURL=${chainRequest.bundle.url}"
        }
    }
}
