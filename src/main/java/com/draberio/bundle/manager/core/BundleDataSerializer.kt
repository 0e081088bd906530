package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.google.gson.Gson
import java.io.File

/**
 * The bundles installed under the bundles path (<name>/<version>/meta.json), and their
 * serialized form for the batch query.
 */
object BundleDataSerializer {

    @Volatile
    var installed: List<DrnBundleMeta> = emptyList()
        private set

    /** Scans the bundles path for installed bundles. */
    fun prepare() {
        val root = File(BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context))
        installed = root.listFiles().orEmpty().filter { it.isDirectory && it.name != "temp" }.flatMap { dir ->
            dir.listFiles().orEmpty().mapNotNull { MetaParser.convertMetaJsonToBean("${it.path}/meta.json") }
        }
    }

    fun serialize(data: List<DrnBundleMeta>): String =
        Gson().toJson(data.map { mapOf("name" to it.name, "version" to it.version) })

    /** The newest installed version of a bundle, or "" if none. */
    fun installedVersion(name: String): String =
        installed.filter { it.name == name }.map { it.version }.maxWithOrNull(::compareVersions) ?: ""

    fun compareVersions(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
            if (c != 0) return c
        }
        return 0
    }
}
