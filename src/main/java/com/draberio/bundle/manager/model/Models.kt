/*
 * Plain data holders for bundle requests, server answers, load results and meta.json, each field
 * starting from a non-null empty or zero default.
 */
package com.draberio.bundle.manager.model

/** One bundle as the config API describes it: where to download it and how to check it. */
open class BundleInfo {
    var name: String = ""
    var version: String = ""
    var md5: String = ""
    var size: Long = 0
    var url: String = ""
    var path: String = ""
}

/**
 * Adds nothing to BundleInfo; it gives the single-bundle answer a type of its own.
 */
class SingleBundle : BundleInfo()

class BatchBundle {
    /**
     * The newer bundles the batch query names; BundleUpdater downloads each one whose version is
     * not yet on disk.
     */
    var bundles: List<BundleInfo> = emptyList()
}

open class SingleBundleRequest {
    var bundleName: String = ""
    var bundleVersion: String = ""
    var apId: String = ""
    var apVersion: String = ""
    var deviceId: String = ""
    var drnVersion: String = ""
    var uId: String = ""
    var osType: String = ""
    var channel: String = ""
}

class BundleRequest {
    var apId: String = ""
    var apVersion: String = ""
    var deviceId: String = ""
    var drnVersion: String = ""
    var uId: String = ""
    var osType: String = ""
    var channel: String = ""
    var bundleData: String = ""
}

class DRNBundleResult {
    /**
     * A GetBundleStatus code; the default 0 is also the code of Success.
     */
    var status: Int = 0
    var message: String = ""
    var meta: DrnBundleMeta? = null

    /**
     * Prints only the meta's name and version, which show as null/null when there is no meta.
     */
    override fun toString() = "DRNBundleResult(status=$status, message='$message', meta=${meta?.name}/${meta?.version})"
}

/** A bundle's meta.json. */
class DrnBundleMeta {
    var name: String = ""
    var version: String = ""
    var files: List<FileInfo> = emptyList()
    var extraFiles: List<FileInfo> = emptyList()
    var subModules: List<SubModule> = emptyList()

    class FileInfo {
        var name: String = ""
        var path: String = ""
    }

    class SubModule {
        var name: String = ""
        var version: String = ""
        var fileName: String = ""
        var path: String = ""
    }
}
