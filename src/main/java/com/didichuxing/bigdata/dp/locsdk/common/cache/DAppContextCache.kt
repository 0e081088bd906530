/*
 * Process-wide holder for the application context and its cache directories. Every property and
 * getExternalFilesDir yield null until setApplicationContext runs, which also initializes
 * LogManager.
 */
package com.didichuxing.bigdata.dp.locsdk.common.cache

import android.content.Context
import com.didichuxing.bigdata.dp.locsdk.common.log.LogManager
import java.io.File

object DAppContextCache {
    var applicationContext: Context? = null
        private set
    var cacheDir: File? = null
        private set
    var externalCacheDir: File? = null
        private set

    fun setApplicationContext(context: Context) {
        // Keeps the application-level context, not the caller's own, so an Activity passed in is
        // not retained.
        applicationContext = context.applicationContext
        cacheDir = context.cacheDir
        externalCacheDir = context.externalCacheDir
        LogManager.getInstance().init(context)
    }

    fun getExternalFilesDir(type: String?): File? {
        return applicationContext?.getExternalFilesDir(type)
    }
}
