/*
 * Three process-wide work dispatchers are created lazily, each bound to a fixed registry key. On
 * first access, each one takes the registry's write lock. It reuses the dispatcher already
 * registered under its key, or creates one. It then releases the lock and installs a handler that
 * logs uncaught exceptions and reports them under its own event tag. Kotlin's default lazy makes
 * this run once, and later reads return the same instance.
 */
package com.didi.flp.v3

import android.util.Log
import com.didi.flp.v2.fortyfivexztxtrjyl.CrashMonitorReporter
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DispatcherRegistry
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    // The write lock makes lookup-then-create atomic, so concurrent callers cannot register two
    // "FLP_V3" dispatchers; finally releases it even when the cast throws.
    DispatcherRegistry.lock.writeLock().lock()
    val workDispatcher: DLocationThreadDispatcher = try {
        (DispatcherRegistry.get("FLP_V3") as? DLocationThreadDispatcher
            ?: DispatcherRegistry.createDispatcher("FLP_V3")) as DLocationThreadDispatcher
    } finally {
        DispatcherRegistry.lock.writeLock().unlock()
    }

    // A reused dispatcher also gets this handler.
    workDispatcher.setExceptionHandler { _, e ->
        LogHelper.writeException(e)
        CrashMonitorReporter.reportEvent("flp_v3_work_thread", Log.getStackTraceString(e))
    }
    workDispatcher
}

/**
 * Same pattern, keyed "VDR", reporting "eskf_work_thread".
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    DispatcherRegistry.lock.writeLock().lock()
    val workDispatcher: DLocationThreadDispatcher = try {
        (DispatcherRegistry.get("VDR") as? DLocationThreadDispatcher
            ?: DispatcherRegistry.createDispatcher("VDR")) as DLocationThreadDispatcher
    } finally {
        DispatcherRegistry.lock.writeLock().unlock()
    }
    workDispatcher.setExceptionHandler { _, e ->
        LogHelper.writeException(e)
        CrashMonitorReporter.reportEvent("eskf_work_thread", Log.getStackTraceString(e))
    }
    workDispatcher
}

/**
 * Keyed "DownEph", and its event tag matches that key.
 */
val downWorkThreadDispatcher: IThreadDispatcher by lazy {
    DispatcherRegistry.lock.writeLock().lock()
    val workDispatcher: DLocationThreadDispatcher = try {
        (DispatcherRegistry.get("DownEph") as? DLocationThreadDispatcher
            ?: DispatcherRegistry.createDispatcher("DownEph")) as DLocationThreadDispatcher
    } finally {
        DispatcherRegistry.lock.writeLock().unlock()
    }
    workDispatcher.setExceptionHandler { _, e ->
        LogHelper.writeException(e)
        CrashMonitorReporter.reportEvent("DownEph", Log.getStackTraceString(e))
    }
    workDispatcher
}
