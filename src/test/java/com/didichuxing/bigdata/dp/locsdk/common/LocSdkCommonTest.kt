/*
 * Tests the location SDK's shared helpers: the application-context cache and the directories it
 * exposes, the two work-thread dispatchers, LogHelper's output and the class-existence probe. The
 * log test reads lines back from the ApiLog service, filtered on the DLS/NewLoc tag.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import android.content.Context
import com.didi.sdk.business.api.ApiLog
import org.robolectric.RuntimeEnvironment
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache
import com.didichuxing.bigdata.dp.locsdk.common.ext.isClassExists
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.log.LogManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.dsl
import com.didichuxing.bigdata.dp.locsdk.common.utils.logWorkThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.ordinaryWorkThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.runDsl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocSdkCommonTest {
    @Test
    fun appContextInitKeepsApplicationAndDirs() {
        val app: Context = RuntimeEnvironment.getApplication()
        // After the context is set, the cache returns the same cacheDir and external files dirs as
        // the app, and LogManager's log directory exists on disk.
        DAppContextCache.setApplicationContext(app)
        assertSame(app, DAppContextCache.applicationContext)
        assertEquals(app.cacheDir, DAppContextCache.cacheDir)
        assertEquals(app.getExternalFilesDir("x"), DAppContextCache.getExternalFilesDir("x"))
        assertTrue(LogManager.getInstance().logDir!!.isDirectory)
    }

    @Test
    fun dispatchersRunOnNamedThreadsAndSurviveExceptions() {
        val latch = CountDownLatch(1)
        var thread = ""
        // A task that throws must not stop the dispatcher: the next task still runs and opens the
        // latch.
        ordinaryWorkThreadDispatcher.post(Runnable { throw IllegalStateException("boom") })
        ordinaryWorkThreadDispatcher.runDsl { thread = Thread.currentThread().name; latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // The ordinary dispatcher's worker thread is named "Ordinary", and the log dispatcher is a
        // separate object.
        assertEquals("Ordinary", thread)
        assertNotSame(ordinaryWorkThreadDispatcher, logWorkThreadDispatcher)
        var ran = false
        // dsl runs the block before returning, since ran is checked without waiting, and returns
        // the same dispatcher so calls can be chained.
        assertSame(logWorkThreadDispatcher, logWorkThreadDispatcher.dsl { ran = true })
        assertTrue(ran)
    }

    @Test
    fun logLinesGoToTheLocSdkLogger() {
        // logBamai output doesn't reach the logger here while forceLogBamai does, and
        // writeException logs the exception's text after the writeException -> prefix.
        LogHelper.logBamai("quiet")
        LogHelper.forceLogBamai("line-1")
        LogHelper.writeException(RuntimeException("x"))
        val lines = ApiLog.getInstance().service.lines.filter { it.contains("DLS/NewLoc") }
        assertTrue(lines.any { it.endsWith("line-1") })
        assertTrue(lines.any { it.contains("writeException ->java.lang.RuntimeException: x") })
        assertFalse(lines.any { it.contains("quiet") })
    }

    @Test
    fun classProbe() {
        // A fully qualified name that loads gives true, and a missing class gives false instead of
        // throwing.
        assertTrue("java.lang.String".isClassExists())
        assertFalse("no.such.Clazz".isClassExists())
    }
}
