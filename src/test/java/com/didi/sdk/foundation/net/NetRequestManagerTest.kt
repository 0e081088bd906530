/*
 * Tests NetRequestManager's setup and its two send paths. The singleton is first stripped of its
 * client and init callback to show that sendRequest returns null until init supplies a
 * NetInitCallBack. That callback's config adds common headers and parameters to each request.
 * Later tests run init again with the shared callback, and the last one wraps it by delegation to
 * turn on a new-request config that reroutes matching URLs. toHttpsUrl is checked on its own.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.foundation.net.core.NetInitCallBack
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig
import com.didichuxing.foundation.rpc.annotation.ThreadType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetRequestManagerTest {
    /**
     * One server per test instance, started and shut down around each test.
     */
    private val server = MockWebServer()

    /**
     * Records either the response or the error and releases the latch, so a test can wait for
     * whichever arrives.
     */
    private class Callback : NetRequestCallback<BaseNetResponse> {
        val latch = CountDownLatch(1)
        var response: BaseNetResponse? = null
        var error: BaseNetResponse? = null
        override fun onReceiveResponse(callbackId: String?, response: BaseNetResponse?) {
            this.response = response; latch.countDown()
        }
        override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
            error = response; latch.countDown()
        }
    }

    private val initCallback = object : NetInitCallBack {
        override fun getAppContext(): Context = RuntimeEnvironment.getApplication()
        override fun isDebuggable() = true
        // Common headers and parameters that each request sent after init should carry.
        override fun getConfig() = object : INetRequestConfig {
            override fun getCommonHeaders() = mapOf("X-App" to "driver")
            override fun getCommonParams(): Map<String, Any?> = mapOf("app_version" to "1.0")
        }
        override fun getNewRequestConfig(): INetNewRequestConfig? = null
        override fun getIdcConfig(): INetIDCConfig? = null
        override fun getTips(): String? = null
        override fun getMessages(): List<String>? = null
        override fun showTips(tipsMsg: String?) {}
    }

    @Before fun setUp() = server.start()
    @After fun tearDown() = server.shutdown()

    /**
     * Adds an extra whose value is the string null so tests can check it is dropped; WORKER
     * threads let tests wait on a latch.
     */
    private fun param(query: String = "dApi") = NetParam.Builder().setPath(server.url("/").toString())
        .setQuery(query).addExtra("k", "v").addExtra("dropped", "null").setThreadType(ThreadType.WORKER).build()

    @Test
    fun sendsAfterInitAndRefusesBefore() {
        // DriverApp.onCreate has initialised the manager.
        assertTrue(NetRequestManager.getInstance().isConfigReady)
        // Clearing both fields returns the singleton to its uninitialised state.
        NetRequestManager.getInstance().requestClient = null
        NetRequestManager.getInstance().initCallback = null
        assertNull(NetRequestManager.getInstance().sendRequest(param(), Callback()))
        assertTrue(!NetRequestManager.getInstance().isConfigReady)

        NetRequestManager.getInstance().init(initCallback)
        assertTrue(NetRequestManager.getInstance().isConfigReady)
        // An empty path is refused even after init.
        assertNull(NetRequestManager.getInstance().sendRequest(NetParam.Builder().setPath("").build(), Callback()))

        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        val cb = Callback()
        assertNotNull(NetRequestManager.getInstance().sendRequest(param(), cb))
        assertTrue(cb.latch.await(5, TimeUnit.SECONDS))
        assertEquals("ok", cb.response!!.errmsg)
        val recorded = server.takeRequest()
        assertEquals("/dApi", recorded.path)
        assertEquals("driver", recorded.getHeader("X-App"))
        // Common params come before the extras, and the extra valued null is dropped.
        assertEquals("app_version=1.0&k=v", recorded.body.readUtf8())
    }

    @Test
    fun serverErrorGoesToOnReceiveError() {
        NetRequestManager.getInstance().init(initCallback)
        // An HTTP 500 is reported as a network error and never as a parsed response.
        server.enqueue(MockResponse().setResponseCode(500))
        val cb = Callback()
        NetRequestManager.getInstance().sendRequest(param(), cb)
        assertTrue(cb.latch.await(5, TimeUnit.SECONDS))
        assertNull(cb.response)
        assertEquals(NetExecutor.ERRNO_NETWORK, cb.error!!.errno)
    }

    @Test
    fun toHttpsUrl() {
        // http is upgraded, a bare host gets https prepended, and null gives an empty string.
        assertEquals("https://a", NetRequestManager.toHttpsUrl("http://a"))
        assertEquals("https://a/b", NetRequestManager.toHttpsUrl("a/b"))
        assertEquals("", NetRequestManager.toHttpsUrl(null))
    }

    @Test
    fun newClientSendsMatchingUrlsToConfiguredHostWithCityId() {
        val newConfig = object : INetNewRequestConfig {
            override fun getHosts(): List<String>? = listOf(server.url("/").toString())
            override fun getBackupHosts(): List<String>? = null
            override fun isEnabled() = true
            override fun getUrl() = ""
            override fun getUid() = ""
            // Only URLs containing this host are sent to getHosts.
            override fun matchesUrl(url: String) = url.contains("api.example.invalid")
            override fun getCityId() = 5
        }
        // Delegation keeps the base callback's headers and params and replaces only the
        // new-request config.
        NetRequestManager.getInstance().init(object : NetInitCallBack by initCallback {
            override fun getNewRequestConfig(): INetNewRequestConfig = newConfig
        })
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        val cb = Callback()
        val param = NetParam.Builder().setPath("https://api.example.invalid/").setQuery("dNew")
            .setThreadType(ThreadType.WORKER).build()
        assertNotNull(NetRequestManager.getInstance().sendNewRequest(param, cb))
        assertTrue(cb.latch.await(5, TimeUnit.SECONDS))
        val recorded = server.takeRequest()
        // The host comes from the config while the path keeps the query name, and city id 5 is
        // sent as a Cityid header.
        assertEquals("/dNew", recorded.path)
        assertEquals("5", recorded.getHeader("Cityid"))
    }
}
