/*
 * Singleton holding the log directory, which stays null until init creates loclog under the app's
 * files directory.
 */
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.content.Context
import java.io.File

/**
 * 定位日志目录
 */
class LogManager private constructor() {
    var logDir: File? = null
        private set

    fun init(context: Context) {
        // mkdirs leaves an existing directory as it is.
        logDir = File(context.applicationContext.filesDir, "loclog").apply { mkdirs() }
    }

    companion object {
        private val instance = LogManager()

        @JvmStatic
        fun getInstance(): LogManager = instance
    }
}
