/*
 * Sets up the library exactly once. Whichever of initSync or initAsync first flips the initialized
 * flag runs initInternal, and every later call to either does nothing, including its callback.
 * initInternal stores a copy of the given configuration (or the defaults), installs the logger,
 * then initializes and loads through SoLoader. initSync does this on the calling thread, while
 * initAsync does it on the IO dispatcher and hands the job to SoLoader.track. In both cases the
 * finished callback is posted to the main dispatcher after initInternal returns.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import android.util.Log
import logging.Logger
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UltronInitializer {
    // Guards against running the initialization more than once.
    private var initialized = AtomicBoolean(false)

    private lateinit var configuration: Configuration

    internal var downloadListeners: MutableList<DownloadListener> = ArrayList()

    @JvmOverloads
    @JvmStatic
    @Synchronized
    fun initSync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        // compareAndSet makes the flag one-way, so if initInternal throws, the flag stays true and
        // a retry is ignored.
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.info("ultron_init", "initSync exec...")
            initInternal(context, config)
            initFinishedCallback?.let { callback ->
                GlobalScope.launch(Dispatchers.Main) {
                    callback.invoke()
                }
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    @Synchronized
    fun initAsync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.info("ultron_init", "initAsync exec...")
            val job = GlobalScope.launch(Dispatchers.IO) {
                initInternal(context, config)
                initFinishedCallback?.let { callback ->
                    GlobalScope.launch(Dispatchers.Main) { callback() }
                }
            }
            // launch returns at once, so the job may still be running when it is tracked.
            SoLoader.track(job)
        }
    }

    private fun initInternal(context: Context, config: Configuration?) {
        val start = System.currentTimeMillis()
        // This locks the same object monitor as the @Synchronized methods, so it cannot interleave
        // with getConfiguration. A null config yields every default listed in Configuration.
        synchronized(this) { configuration = config?.copy() ?: Configuration() }
        // Fall back to a default logger at the configured level when none is supplied.
        val logger: Logger = configuration.logger ?: Logger.Default(configuration.minloggingLevel)
        Logger.setInstance(logger)
        Logger.getInstance().info("UltronInitializer", "initInternal version=0.0.18.8.3 config=$config ")
        Logger.getInstance().info("{ultron_opt_IOThread}", "ultron real initialize start! time: $start")
        SoLoader.init(context)
        SoLoader.load()
        val end = System.currentTimeMillis()
        val duration = end - start
        Logger.getInstance().info("{ultron_opt_IOThread}", "ultron real initialize finished! " + "real cost: " + duration)
    }

    fun addDownloadListener(listener: DownloadListener) {
        downloadListeners.add(listener)
    }

    fun removeDownloadListener(listener: DownloadListener) {
        downloadListeners.remove(listener)
    }

    @Synchronized
    fun getConfiguration(): Configuration {
        // Callers can read a configuration before any init call, and initInternal later replaces
        // this default.
        if (!::configuration.isInitialized) {
            configuration = Configuration()
        }
        return configuration
    }

    data class Configuration @JvmOverloads constructor(
        val logger: Logger? = null,
        val reporter: Reporter? = null,
        val controller: Controller? = null,
        val soLoaderEventKey: String = "tech_ultron_load",
        val minloggingLevel: Int = Log.VERBOSE,
        val networkCheckUrl: String = "https://cdn.example/static/businessapp/accesscheck"
    )
}
