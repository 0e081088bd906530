// Stand-in for Ultron's native-library loader: nothing native is loaded here.
package com.didi.tools.ultron.loader

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.Job

object SoLoader {
    @Volatile
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        SoInstaller.workManager = try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }
    }

    /** Lists the installed libraries; loading them is the native runtime's work. */
    fun load(): List<String> = context?.let { SoInstaller.libDir(it).list()?.toList() }.orEmpty()

    fun track(job: Job) {}
}
