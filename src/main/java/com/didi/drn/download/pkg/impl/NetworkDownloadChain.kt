/*
 * Fetches a bundle zip as a chain link. It first fills in any empty folders from the DRNBundles
 * root, then streams the url's body with a blocking OkHttp call into basePath/zipName. On success
 * the same request moves on to the next link; a failure ends the chain with DownloadFailed.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.BundleUtils
import com.didi.drn.download.pkg.utils.DownloadLog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads the bundle zip into <bundles>/download/ and hands on. */
class NetworkDownloadChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // Without a context the root is empty, so the default download folder becomes /download.
        val root = chainRequest.context?.let { BundleUtils.getDRNBundlesPath(it) } ?: ""
        // Paths the caller already set are kept; only empty ones get the defaults under the
        // bundles root.
        if (chainRequest.basePath.isEmpty()) chainRequest.basePath = "$root/download"
        if (chainRequest.unzipPath.isEmpty()) chainRequest.unzipPath = root
        val url = chainRequest.bundle.url
        val file = File(chainRequest.basePath, chainRequest.zipName)
        // Any exception, from creating folders to writing the file, turns into false instead of
        // escaping.
        val ok = try {
            file.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                // A non-2xx status or a missing body counts as a failure without throwing.
                if (!response.isSuccessful || body == null) {
                    false
                } else {
                    file.outputStream().use { body.byteStream().copyTo(it) }
                    true
                }
            }
        } catch (e: Exception) {
            DownloadLog.e("download failed: $e")
            false
        }
        DownloadLog.i("download $url -> $file: $ok")
        if (!ok) {
            // Removes any partly written zip so no truncated file is left behind.
            file.delete()
            return getChainResult {
                state = BundleDownloadState.DownloadFailed.code
                message = "下载失败, url = $url"
            }
        }
        return getNextChain()?.handle(chainRequest) ?: getChainResult {
            state = BundleDownloadState.Success.code
            message = "downloaded, url = $url"
        }
    }

    companion object {
        /**
         * One client is created on first use and shared by every download.
         */
        private val client by lazy { OkHttpClient() }
    }
}
