/*
 * loadBundle runs load on the IO dispatcher and hands the callback either the result or, for any
 * exception, a DownloadFailed result; the callback runs on that IO thread. load installs a
 * packaged asset bundle if its folder is empty, tries the local copy when localFirst, then asks
 * the server for one bundle and downloads it unless that exact version is already on disk. Each
 * install or download is followed by BundleDataSerializer.prepare, so the installed list stays
 * current for later lookups.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.init.log.Logger
import com.draberio.bundle.manager.init.transToDownloadModel
import com.draberio.bundle.manager.init.withResult
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.repo.BundleRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Finds a bundle on disk or downloads it. With localFirst an installed copy answers at once (and
 * the newest one is looked up in the background); otherwise the given version is made sure of.
 */
object BundleManager {

    /** The bundles packaged in the app's assets (DRNBundles/<path>), installed when first needed. */
    private val packaged = listOf(AssetBundleModel("home", "1.0", "home.zip"))

    fun loadBundle(name: String, version: String, localFirst: Boolean, callback: (DRNBundleResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                load(name, version, localFirst)
            } catch (e: Exception) {
                DRNBundleResult().apply { status = GetBundleStatus.DownloadFailed.status(); message = "$e" }
            }
            callback(result)
        }
    }

    private suspend fun load(name: String, version: String, localFirst: Boolean): DRNBundleResult {
        val asset = packaged.find { it.name == name }
        // list() is null when the folder is missing and empty when it has nothing in it; either
        // case installs the asset, so a home bundle already on disk is not reinstalled.
        if (asset != null && File(BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context), name).list().isNullOrEmpty()) {
            val installed = BundleDownloadManager.handleAssetBundle(DRNBundleManager.context, asset).await()
            Logger.info("install packaged ${asset.name} ${asset.version}: ${installed.state} ${installed.message}")
            BundleDataSerializer.prepare()
        }
        if (localFirst) {
            // An empty version means the newest installed one; with 1.2 and 1.10 installed, the
            // numeric compare picks 1.10.
            val local = MetaParser.getBundleListResult(name, version.ifEmpty { BundleDataSerializer.installedVersion(name) })
            if (local != null) {
                // The local result returns at once, before this update check ends; any error from
                // the check is swallowed.
                GlobalScope.launch(Dispatchers.IO) { runCatching { DRNUpdater.checkUpdateSingleBundle(name) } }
                return success(local)
            }
        }
        val response = BundleRepo().requestSingleBundle(name, version)
        // A non-zero code or an empty url counts the same as no answer.
        val info = response?.data?.takeIf { response.code == 0 && it.url.isNotEmpty() }
        if (info == null) {
            // When the server has nothing, the exact requested version on disk still answers.
            MetaParser.getBundleListResult(name, version)?.let { return success(it) }
            return fail(GetBundleStatus.NotFound, "no bundle $name $version, code = ${response?.code}")
        }
        // The server may leave the name out; the requested name fills it so the disk lookup and
        // the download both use it.
        if (info.name.isEmpty()) info.name = name
        // Skips the download when the version the server names is already installed.
        MetaParser.getBundleListResult(info.name, info.version)?.let { return success(it) }
        val download = BundleDownloadManager.download(DRNBundleManager.context, info.transToDownloadModel()).await()
        Logger.info("download ${info.name} ${info.version}: ${download.state} ${download.message}")
        if (download.state != BundleDownloadState.Success.code) {
            return fail(GetBundleStatus.DownloadFailed, download.message)
        }
        BundleDataSerializer.prepare()
        // A download that succeeded but still gives no local result for that name and version
        // reports NotFound.
        val meta = MetaParser.getBundleListResult(info.name, info.version)
            ?: return fail(GetBundleStatus.NotFound, "no meta.json in ${info.name} ${info.version}")
        return success(meta)
    }

    private fun success(meta: com.draberio.bundle.manager.model.DrnBundleMeta) = DRNBundleResult().apply {
        status = GetBundleStatus.Success.status()
        message = "ok"
        this.meta = meta
    }

    private fun fail(s: GetBundleStatus, msg: String) = DRNBundleResult().apply {
        status = s.status()
        message = msg
    }
}
