/*
 * Checks the Ultron native-library loader: the ultron_lazy_init toggle is copied into the
 * ultron_sp preferences, initialization done at app start is not repeated, and BootInstallRunner
 * downloads a library from a local MockWebServer into filesDir/ultron and reports the outcome to a
 * registered DownloadListener.
 */
package com.didi.tools.ultron

import android.content.Context
import android.os.Looper
import com.didi.tools.ultron.integration.UltronUtils
import com.didi.tools.ultron.loader.BootInstallRunner
import com.didi.tools.ultron.loader.DownloadListener
import com.didi.tools.ultron.loader.SoLoader
import com.didi.tools.ultron.loader.UltronInitializer
import com.didi.tools.ultron.loader.model.SoInstallTarget
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.peltelin.driver.test.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UltronTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun apolloToggleIsCopiedIntoPrefs() {
        ApolloServer.put("ultron_lazy_init", true, null)
        Apollo.refresh()
        // With the toggle on, loadCachedEnableAsync is true; after it is turned off, the stored
        // enable_init_type reads false even though the default passed is true.
        assertTrue(UltronUtils.loadCachedEnableAsync(ctx))
        ApolloServer.put("ultron_lazy_init", false, null)
        Apollo.refresh()
        assertFalse(ctx.getSharedPreferences("ultron_sp", 0).getBoolean("enable_init_type", true))
    }

    @Test
    fun initRunsOnceFromAppStart() {
        // SoLoader already holds a context, so a second initSync never runs its callback, even
        // after the main looper idles.
        assertNotNull(SoLoader.context)
        var called = false
        UltronInitializer.initSync(ctx, null) { called = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(called)
    }

    private fun install(response: MockResponse, md5: String): Pair<Boolean, File> {
        var result: Boolean? = null
        UltronInitializer.addDownloadListener(object : DownloadListener {
            override fun onInstalled(name: String, success: Boolean) { result = success }
        })
        MockWebServer().use { server ->
            server.enqueue(response)
            // The file name carries the md5 length, 32 for the good case and 0 for the 404 case,
            // so the two installs use different files.
            val target = SoInstallTarget("libx${md5.length}.so", server.url("/libx.so").toString(), md5)
            // The runner is started on the main dispatcher and invoked with its coroutine scope;
            // idleUntil(10000) then waits for the listener to report.
            GlobalScope.launch(Dispatchers.Main) { BootInstallRunner(target)(this) }
            idleUntil(10000) { result != null }
            // The file returned is where a successful install is expected to land under
            // filesDir/ultron.
            return result!! to File(SoLoader.context!!.filesDir, "ultron/${target.name}")
        }
    }

    @Test
    fun installWaitsForTheDownloadWork() {
        val (ok, file) = install(MockResponse().setBody("so"), "b807023f87e63b8ada92f79f546ff9cc")
        assertTrue(ok && file.isFile)
        // A 404 response makes the listener report failure.
        val (failed, _) = install(MockResponse().setResponseCode(404), "")
        assertFalse(failed)
    }
}
