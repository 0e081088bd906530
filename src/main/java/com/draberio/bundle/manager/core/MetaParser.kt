/*
 * Reads a bundle's meta.json from the downloaded bundles directory and rewrites its relative file
 * entries as absolute paths. getBundleListResult parses the main meta, then opens each submodule's
 * own meta.json to find the file it names and fill in its path. Gson parse failures are logged and
 * give null.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.init.log.Logger
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.google.gson.Gson
import java.io.File

internal object MetaParser{

    /**
     * 返回某子包的元数据
     * @param bundleName
     * @param bundleVersion
     * @return DrnBundleMeta
     */
    fun getBundleListResult(bundleName: String, bundleVersion: String): DrnBundleMeta? {
        // DRNBundleManager.init must run first, or reading its lateinit context throws.
        val bundlesListPath = BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context)

        // For bundleName "home" and version "1.2", this gives <bundles>/home/1.2/meta.json.
        val metaFilePath = "$bundlesListPath/$bundleName/$bundleVersion/meta.json"
        val mainMeta = convertMetaJsonToBean(metaFilePath)

        if (mainMeta == null) {
            Logger.log("mainMeta == null, metaFilePath = $metaFilePath")
            return null
        }

        // 补充subModule中的path，拼合子包路径。
        mainMeta.subModules.forEach { subModule ->
            val subMetaFilePath = "$bundlesListPath/${subModule.name}/${subModule.version}/meta.json"
            val subMeta = convertMetaJsonToBean(subMetaFilePath)
            if (subMeta != null) {
                // The first file whose name equals the submodule's fileName wins, and its relative
                // path is joined below.
                val subFilePath = subMeta.files.find { fileInfo ->
                    fileInfo.name == subModule.fileName
                }?.path

                // When no file matches, the submodule's path keeps whatever value the JSON gave
                // it.
                if (!subFilePath.isNullOrEmpty()) {
                    subModule.path = "$bundlesListPath/${subMeta.name}/${subMeta.version}/$subFilePath"
                } else {
                    Logger.log("${subMeta.name}, subModule?.path.isNullOrEmpty()")
                }
            } else {
                Logger.log("subMeta == null, subMetaFilePath = $subMetaFilePath")
            }
        }

        // 补充files中的path，拼合子包路径。
        mainMeta.files.forEach { file ->
            file.path = "$bundlesListPath/${mainMeta.name}/${mainMeta.version}/${file.path}"
        }

        // 补充extraFiles中的path，拼合子包路径。
        mainMeta.extraFiles.forEach { file ->
            file.path = "$bundlesListPath/${mainMeta.name}/${mainMeta.version}/${file.name}"
        }

        // The files entries join their own relative path to the prefix, while the extraFiles
        // entries use their name.
        return mainMeta

    }

    /**
     * 把MetaJson转换成DrnBundleMeta对象
     * @param filePath
     * @return DrnBundleMeta
     */
    fun convertMetaJsonToBean(filePath: String): DrnBundleMeta? {
        var result: DrnBundleMeta? = null
        val metaFile = File(filePath)
        // A missing path or a directory returns null without a log line, and readText errors reach
        // the caller.
        if (metaFile.exists() && metaFile.isFile) {
            val jsonContent = metaFile.readText()
            try {
                // A JSON syntax error or type mismatch lands in the catch and leaves result null.
                result = Gson().fromJson(jsonContent, DrnBundleMeta::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("convertMetaJsonToBean, filePath, e = ${e.message}")
            }
        }
        return result
    }
}
