package com.didi.drn.download.pkg.model

import android.content.Context

/** What to download: a bundle's name, version, zip url, md5 and size. */
class DownloadModel {
    var name: String = ""
    var version: String = ""
    var md5: String = ""
    var url: String = ""
    var size: Long = 0
    var path: String = ""

    var bundleName: String
        get() = name
        set(value) { name = value }
}

/** A bundle packaged in the APK's assets under DRNBundles/; path is the zip's name there. */
class AssetBundleModel(var name: String = "", var version: String = "", var path: String = "")

class BundleDownloadResult {
    var state: Int = 0
    var message: String = ""

    override fun toString() = "BundleDownloadResult(state=$state, message='$message')"
}

/**
 * The state handed along a download chain. The links name the same values differently, so each
 * alias below reads and writes one field: the zip's folder and name, and the install root.
 */
open class ChainRequest {
    var context: Context? = null
    var downloadModel: DownloadModel = DownloadModel()
    var assetBundle: Boolean = false
    var bundlePath: String? = null

    /** Folder that holds the zip (downloaded or decrypted). */
    var basePath: String = ""
    /** Root the bundle is installed under, as <unzipPath>/<name>/<version>/. */
    var unzipPath: String = ""

    var zipName: String = ""
        get() = field.ifEmpty { bundlePath ?: "${downloadModel.name}_${downloadModel.version}.zip" }

    val bundleInfo: DownloadModel get() = downloadModel
    val bundle: DownloadModel get() = downloadModel
    val bundleName: String get() = downloadModel.name

    var zipFileName: String
        get() = zipName
        set(value) { zipName = value }
    var fileName: String
        get() = zipName
        set(value) { zipName = value }
    var aesZipDir: String
        get() = basePath
        set(value) { basePath = value }
    var dir: String
        get() = basePath
        set(value) { basePath = value }
    var tempDir: String
        get() = basePath
        set(value) { basePath = value }
    var unzipDir: String
        get() = unzipPath
        set(value) { unzipPath = value }
}

class DownloadTask : ChainRequest()
