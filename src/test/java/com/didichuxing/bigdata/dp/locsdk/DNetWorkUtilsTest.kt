/*
 * Checks DNetWorkUtils' online probe against a MockWebServer that answers the ping URL. setUp
 * points the ping at the server, enables network checks with a 60000 ms interval, and resets the
 * singleton's last check time and online flag so each test starts online with a check due.
 * refreshOnlineState does its work off the calling thread, so the test waits for it with drain().
 */
package com.didichuxing.bigdata.dp.locsdk

import org.robolectric.RuntimeEnvironment
import com.didi.flp.utils.ApolloProxy
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache
import com.didichuxing.bigdata.dp.locsdk.common.utils.ordinaryWorkThreadDispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DNetWorkUtilsTest {
    private val server = MockWebServer()
    private val utils = DNetWorkUtils.getInstance()

    @Before
    fun setUp() {
        server.start()
        DNetWorkUtils.pingServerUrl = server.url("/generate_204").toString()
        DAppContextCache.setApplicationContext(RuntimeEnvironment.getApplication())
        ApolloProxy.getInstance().networkCheckParams.apply { enabled = true; checkIntervalMs = 60000 }
        utils.lastCheckTime = 0
        utils.isOnline = true
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Posts a marker task and waits for it, relying on the dispatcher running tasks in posting
     * order so earlier probe work has finished.
     */
    private fun drain() {
        val latch = CountDownLatch(1)
        ordinaryWorkThreadDispatcher.post(Runnable { latch.countDown() })
        assertTrue(latch.await(15, TimeUnit.SECONDS))
    }

    @Test
    fun probeFailureMarksOfflineAndIsThrottled() {
        // A 503 reply counts as a failed probe and marks the device offline.
        server.enqueue(MockResponse().setResponseCode(503))
        utils.refreshOnlineState(RuntimeEnvironment.getApplication())
        drain()
        assertFalse(utils.isOnline)
        assertEquals(1, server.requestCount)
        // The second refresh falls inside the 60000 ms interval, so no new request reaches the
        // server.
        utils.refreshOnlineState(RuntimeEnvironment.getApplication())
        drain()
        assertEquals(1, server.requestCount)
    }

    @Test
    fun probeSuccessIsOnline() {
        server.enqueue(MockResponse().setResponseCode(204))
        // pingServer answers on the calling thread, and a 204 reply counts as success.
        assertTrue(utils.pingServer())
        assertEquals("/generate_204", server.takeRequest().path)
    }
}
