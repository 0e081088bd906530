/*
 * Exercises the bundle manager against one shared MockWebServer held in the companion object. The
 * server records every request path, serves generated zips for /zip/<name>/<version>, and
 * otherwise answers from replies, defaulting to a code 1 body. Starting it also sets
 * drn.config.url. single builds a query answer whose md5 and url match the zip the server will
 * serve, so downloads verify. Switch values are cleared before and after each test.
 */
package com.draberio.bundle.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.draberio.bundle.manager.core.BundleUpdater
import com.draberio.bundle.manager.core.DRNUpdater
import com.draberio.bundle.manager.core.GetBundleStatus
import com.draberio.bundle.manager.core.MetaParser
import com.draberio.bundle.manager.init.getForeBackInterval
import com.draberio.bundle.manager.init.getPollingInterval
import com.draberio.bundle.manager.init.isAllowBundleManagerInit
import com.draberio.bundle.manager.model.DRNBundleResult
import com.peltelin.driver.app.third.drn.DRNInitHelper
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DRNBundleManagerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private object Params : IBundleSDKParams {
        override val apId = "ap"
        override val apVersion = "1"
        override val deviceId = "d"
        override val drnVersion = "0.1"
        override val uId = "u"
        override val channel = "c"
    }

    companion object {
        val replies = HashMap<String, String>()
        val paths = CopyOnWriteArrayList<String>()
        /**
         * Lazy: the first test that touches server starts it and sets the URL property, which is
         * why several tests begin with a bare server expression.
         */
        val server: MockWebServer by lazy {
            MockWebServer().apply {
                dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest): MockResponse {
                        val path = request.path
                        paths += path
                        // Splitting /zip/name/version gives an empty part, "zip", the name and the
                        // version, so indexes 2 and 3 are the bundle name and version.
                        if (path.startsWith("/zip/")) return MockResponse().setBody(Buffer().write(zip(path.split('/')[2], path.split('/')[3])))
                        return MockResponse().setBody(replies[path] ?: "{\"code\":1}")
                    }
                }
                start()
                System.setProperty("drn.config.url", url("/").toString())
            }
        }

        /**
         * The zip holds only meta.json listing one file. Fixing the entry time at 0 makes repeated
         * calls produce identical bytes, so the md5 computed in single matches the zip served
         * later.
         */
        fun zip(name: String, version: String): ByteArray = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("meta.json").apply { time = 0 })
                it.write("{\"name\":\"$name\",\"version\":\"$version\",\"files\":[{\"name\":\"main\",\"path\":\"main.js\"}]}".toByteArray())
            }
        }.toByteArray()

        fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

        fun single(name: String, version: String) =
            "{\"code\":0,\"data\":{\"name\":\"$name\",\"version\":\"$version\",\"md5\":\"${md5(zip(name, version))}\",\"url\":\"${server.url("/zip/$name/$version")}\"}}"
    }

    @Before
    @After
    fun resetToggles() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    /**
     * getBundle answers through a callback. The blocking queue carries the result back to the
     * test, and the 10 s poll fails on !! instead of hanging when no answer comes.
     */
    private fun get(name: String): DRNBundleResult {
        val results = LinkedBlockingQueue<DRNBundleResult>()
        DRNBundleManager.getBundle(name) { results.put(it) }
        return results.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun appStartWatchesTheForegroundOnceAndUpdatesThere() {
        server
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // the app's manifest starts the process lifecycle; a second init adds no second observer
        assertTrue(registry.currentState.isAtLeast(Lifecycle.State.CREATED))
        val observers = registry.observerCount
        DRNInitHelper.init(ctx)
        assertEquals(observers, registry.observerCount)
        // Resetting lastUpdate and clearing paths tie the batch query awaited below to this stop
        // and start pair.
        BundleUpdater.lastUpdate = 0
        paths.clear()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val end = System.currentTimeMillis() + 5000
        // The update runs off the test thread, so recorded paths are polled every 20 ms for up to
        // 5 s.
        while ("/bundle/api/batch/query" !in paths && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue("/bundle/api/batch/query" in paths)
    }

    @Test
    fun thePackagedBundleIsInstalledWhenFirstAskedFor() {
        server
        // No reply is prepared for home; the 1.0 result is the bundle packaged with the app,
        // unpacked under home/1.0 in the bundles path.
        val result = get("home")
        assertEquals(GetBundleStatus.Success.status(), result.status)
        assertEquals("1.0", result.meta!!.version)
        assertTrue(File(DRNBundleManager.getBundlesPath(ctx), "home/1.0/meta.json").isFile)
    }

    @Test
    fun getBundleChecksNameThenLoads() {
        server
        DRNBundleManager.init(ctx, Params)
        // An empty name is answered with MissParams.
        assertEquals(GetBundleStatus.MissParams.status(), get("").status)
        replies["/bundle/api/single/query"] = single("cart", "1.2")
        val result = get("cart")
        assertEquals(GetBundleStatus.Success.status(), result.status)
        // Returned file paths are absolute: the bundles path, then name/version, then the path
        // given in meta.json.
        assertEquals(File(DRNBundleManager.getBundlesPath(ctx), "cart/1.2/main.js").path, result.meta!!.files[0].path)
        // the base bundle is asked for under its fixed name: an answer without a name is stored under it
        replies["/bundle/api/single/query"] = single("drn-base", "2.0").replace("\"name\":\"drn-base\"", "\"name\":\"\"")
        // getBaseBundle also answers through a callback, so it is drained through a queue like
        // get.
        val base = LinkedBlockingQueue<DRNBundleResult>().also { q -> DRNBundleManager.getBaseBundle { q.put(it) } }.poll(10, TimeUnit.SECONDS)!!
        assertEquals(File(DRNBundleManager.getBundlesPath(ctx), "drn-base/2.0/main.js").path, base.meta!!.files[0].path)
    }

    @Test
    fun updaterLoadsTheServersVersionOrLogs() = runBlocking {
        server
        DRNBundleManager.init(ctx, Params)
        // Code 2 yields no bundle, so the first check loads nothing. The second answer points at a
        // 3.0 zip that the server builds.
        replies["/bundle/api/single/query"] = "{\"code\":2}"
        DRNUpdater.checkUpdateSingleBundle("trip")
        replies["/bundle/api/single/query"] = single("trip", "3.0")
        DRNUpdater.checkUpdateSingleBundle("trip")
        val meta = File(BundleDownloadManager.getDRNBundlesPath(ctx), "trip/3.0/meta.json")
        val end = System.currentTimeMillis() + 5000
        // Download and unpacking happen in the background, so the test polls for meta.json for up
        // to 5 s.
        while (!meta.isFile && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(meta.isFile)
    }

    @Test
    fun metaPathsResolve() {
        DRNBundleManager.init(ctx, Params)
        val root = BundleDownloadManager.getDRNBundlesPath(ctx)
        // Bundles sit at root/name/version/meta.json. Files and extraFiles resolve inside their
        // own version directory, and a subModule resolves through its own meta.json by matching
        // fileName to a file name there.
        File(root, "main/1").mkdirs()
        File(root, "main/1/meta.json").writeText("{\"name\":\"main\",\"version\":\"1\",\"files\":[{\"name\":\"a\",\"path\":\"a.js\"}]," +
            "\"extraFiles\":[{\"name\":\"img.png\"}],\"subModules\":[{\"name\":\"sub\",\"version\":\"2\",\"fileName\":\"s\"}]}")
        File(root, "sub/2").mkdirs()
        File(root, "sub/2/meta.json").writeText("{\"name\":\"sub\",\"version\":\"2\",\"files\":[{\"name\":\"s\",\"path\":\"s.js\"}]}")
        val meta = MetaParser.getBundleListResult("main", "1")!!
        assertEquals("$root/main/1/a.js", meta.files[0].path)
        assertEquals("$root/main/1/img.png", meta.extraFiles[0].path)
        assertEquals("$root/sub/2/s.js", meta.subModules[0].path)
        File(root, "bad/1").mkdirs()
        // Unparseable meta.json makes getBundleListResult return null rather than throw.
        File(root, "bad/1/meta.json").writeText("{not json")
        assertNull(MetaParser.getBundleListResult("bad", "1"))
    }

    @Test
    fun initSwitchesFromApollo() {
        // With no switch set, init is allowed and the polling interval is 120000 ms.
        assertTrue(isAllowBundleManagerInit())
        assertEquals(120_000L, getPollingInterval())
        ApolloServer.put("drn_bundle_manager_init", false, null)
        // update_polling_min_interval is given in seconds: 30 becomes 30000 ms from
        // getForeBackInterval.
        ApolloServer.put("switch_drn_init", true, mapOf("update_polling_min_interval" to 30))
        Apollo.refresh()
        assertFalse(isAllowBundleManagerInit())
        assertEquals(30_000L, getForeBackInterval())
    }
}
