/*
 * Runs bundle install pipelines as coroutines started in GlobalScope, each returning a Deferred
 * that the caller awaits for a BundleDownloadResult. Each call builds a new handler chain and a
 * new DownloadTask that carries the context and model through the chain; the chain's handle result
 * becomes the Deferred's value. Remote bundles pass through download, MD5, unzip and install
 * handlers, while asset bundles pass through decrypt and install handlers.
 */
package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.chain.DownloadChainBuilder
import com.didi.drn.download.pkg.impl.AssetFileDecryptChain
import com.didi.drn.download.pkg.impl.CheckMD5Chain
import com.didi.drn.download.pkg.impl.InstallBundleChain
import com.didi.drn.download.pkg.impl.NetworkDownloadChain
import com.didi.drn.download.pkg.impl.UnzipChain
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.model.DownloadTask
import com.didi.drn.download.pkg.utils.BundleUtils
import com.didi.drn.download.pkg.utils.DispatcherUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object BundleDownloadManager {
    /**
     * 下载 bundle
     *
     * @param context
     * @param downloadModel
     */
    fun download(context: Context, downloadModel: DownloadModel): Deferred<BundleDownloadResult> {
        // In a context sum the right-hand element wins for the same key, so a dispatcher returned
        // by DispatcherUtils.dispatcher() would replace Dispatchers.IO.
        return GlobalScope.async(Dispatchers.IO + DispatcherUtils.dispatcher()) {
            // Handlers are added in pipeline order, and a fresh chain is built for every call.
            val chain = DownloadChainBuilder()
                .addChain(NetworkDownloadChain())
                .addChain(CheckMD5Chain())
                .addChain(UnzipChain())
                .addChain(InstallBundleChain())
                .build()
            val downloadTask = DownloadTask()
            with(downloadTask) {
                this.context = context
                this.downloadModel = downloadModel
            }
            chain.handle(downloadTask)
        }
    }

    /**
     * 获取 drn bundle 下载内置的根路径
     *
     * @param context
     * @return
     */
    fun getDRNBundlesPath(context: Context): String {
        // Delegates to BundleUtils so callers need only this object.
        return BundleUtils.getDRNBundlesPath(context)
    }

    /**
     * 处理 assets 中的 Bundle
     * @param context
     * @param assetBundleModel
     */
    fun handleAssetBundle(context: Context, assetBundleModel: AssetBundleModel): Deferred<BundleDownloadResult> {
        return GlobalScope.async(Dispatchers.IO + DispatcherUtils.dispatcher()) {
            // There is no network, MD5 or unzip step here, because the bundle already exists
            // locally at assetBundleModel.path.
            val chain = DownloadChainBuilder()
                .addChain(AssetFileDecryptChain())
                .addChain(InstallBundleChain())
                .build()

            val downloadTask = DownloadTask()
            with(downloadTask) {
                this.context = context
                // Marks the task as an asset bundle and supplies its path directly instead of a
                // downloaded file.
                this.assetBundle = true
                this.bundlePath = assetBundleModel.path
                // Only name and version are set on this model, with nothing else copied from
                // assetBundleModel.
                this.downloadModel = DownloadModel().apply {
                    this.name = assetBundleModel.name
                    this.version = assetBundleModel.version
                }
            }
            return@async chain.handle(downloadTask)
        }
    }
}
