/*
 * Process-wide holder of the fusion record folder: init creates flp_record under the cached cache
 * directory, and until then, or without a cache directory, recordDir stays null.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache
import java.io.File

/**
 * 融合定位记录目录
 */
class SaveRecordManager private constructor() {
    var recordDir: File? = null
        private set

    fun init() {
        recordDir = DAppContextCache.cacheDir?.let { File(it, "flp_record").apply { mkdirs() } }
    }

    companion object {
        private val instance = SaveRecordManager()

        @JvmStatic
        fun getInstance(): SaveRecordManager = instance
    }
}
