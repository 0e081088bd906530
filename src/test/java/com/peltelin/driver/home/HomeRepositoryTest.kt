/*
 * Tests HomeRepository.RequestHandler, the pass that loads and dispatches the home page info
 * requests chosen by a bit set of flags. FakeHandler records each loader, dispatch, fourth start
 * and pending-cancel call, so the order of a pass can be compared as a list of strings. The first
 * two tests use the fake to check which flags are kept or cleared, what pendingCount becomes, and
 * how a city update reruns the pass. The last test uses the real handler against a MockWebServer
 * to check the four request paths, the onLoaded callback, the infos cache and a cancel that takes
 * effect only once. tearDown resets the city and host.apiV1, since both are process-wide.
 */
package com.peltelin.driver.home

import android.os.Looper
import com.didi.sdk.business.api.LocationInfo
import com.peltelin.driver.test.idleUntil
import okhttp3.Call
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {

    /**
     * Loaders return the matching entry of loads, or null when there is none. Dispatch methods
     * record what they receive, which the assertions show is kotlin.Unit when a loader returned
     * null.
     */
    private class FakeHandler(flags: Int, private val loads: Map<String, Any?>) : HomeRepository.RequestHandler(flags) {
        val events = mutableListOf<String>()
        override fun loadFirst() = loads["first"].also { events += "loadFirst" }
        override fun loadSecond() = loads["second"].also { events += "loadSecond" }
        override fun loadThird() = loads["third"].also { events += "loadThird" }
        override fun dispatchFirst(request: Any?) { events += "first:$request" }
        override fun dispatchSecond(request: Any?) { events += "second:$request" }
        override fun dispatchThird(request: Any?) { events += "third:$request" }
        override fun startFourth() { events += "fourth" }
        override fun cancelPending(token: Any?) { events += "cancelPending" }
    }

    @After
    fun tearDown() {
        LocationInfo.getInstance().updateCity("", "")
        System.clearProperty("host.apiV1")
    }

    @Test
    fun performRequestDispatchesByFlagAndCountsWhatIsSent() {
        // With flags 2, 32, 512 and 64 the pass calls the three loaders in order, each followed by
        // its dispatch, and then startFourth.
        val handler = FakeHandler(2 or 32 or 512 or 64, mapOf("first" to "header", "third" to "loc"))
        handler.performRequest()
        assertEquals(listOf("loadFirst", "first:header", "loadSecond", "second:kotlin.Unit", "loadThird", "third:loc", "fourth"), handler.events)
        // pendingCount ends at 2, while three dispatches and a fourth start were recorded.
        assertEquals(2, handler.pendingCount.get())
        // The loader that had nothing clears its flag; the others keep theirs.
        assertFalse(handler.hasFlag(32))
        assertTrue(handler.hasFlag(2) && handler.hasFlag(512) && handler.hasFlag(64))

        // Flag 4 alone also runs the first loader. After that pass neither flag 2 nor flag 4 is
        // set.
        val shared = FakeHandler(4, emptyMap())
        shared.performRequest()
        assertEquals(listOf("loadFirst", "first:kotlin.Unit"), shared.events)
        assertFalse(shared.hasFlag(2) || shared.hasFlag(4))

        // Switched off, every info loader has nothing to send.
        val off = HomeRepository.RequestHandler(2 or 32 or 512, enabled = false)
        off.performRequest()
        assertEquals(0, off.pendingCount.get())
        assertFalse(off.hasFlag(2) || off.hasFlag(32) || off.hasFlag(512))
    }

    @Test
    fun cityIdFlagRunsThePassAgainOnceTheCityIsKnown() {
        LocationInfo.getInstance().updateCity("", "")
        // Flag 8 ties the pass to the city id. While the city is empty, two seconds of looper time
        // bring no second pass.
        val handler = FakeHandler(8 or 512, mapOf("third" to "loc"))
        handler.performRequest()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, handler.events.count { it == "loadThird" })

        // A known city reruns the pass: the pending work is cancelled first, then the third loader
        // runs again.
        LocationInfo.getInstance().updateCity("1", "city")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("loadThird", "third:loc", "cancelPending", "loadThird", "third:loc"), handler.events)
        // The pass restarts the count: one request pending, not two.
        assertEquals(1, handler.pendingCount.get())
    }

    @Test
    fun sendsTheFourInfoRequestsAndCancelTearsDownOnce() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // The reward info (not counted) is slow to answer.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("reward"))
                MockResponse().setBody("{}").setBodyDelay(2, TimeUnit.SECONDS) else MockResponse().setBody("{\"errno\":0}")
        }
        server.start()
        System.setProperty("host.apiV1", server.url("/").toString())
        LocationInfo.getInstance().updateCity("1", "city")
        var loaded = 0
        val cancels = mutableListOf<Any?>()
        val handler = object : HomeRepository.RequestHandler(2 or 32 or 512 or 64, onLoaded = { loaded++ }) {
            override fun cancelPending(token: Any?) {
                cancels += token
                super.cancelPending(token)
            }
        }
        try {
            handler.performRequest()
            // Three requests are counted right after the pass starts, although four are sent.
            assertEquals(3, handler.pendingCount.get())
            // onLoaded fires once, while the reward response is still held back for two seconds.
            idleUntil { loaded != 0 }
            assertEquals(1, loaded)
            val paths = (1..4).map { server.takeRequest().path!!.substringBefore('?') }.toSet()
            assertEquals(setOf("/home/headerInfo", "/home/hotMapInfo", "/home/locInfo", "/home/rewardInfo"), paths)
            // The raw body of each answer is kept in infos, under the path without its leading
            // slash.
            assertEquals("{\"errno\":0}", HomeRepository.infos["home/headerInfo"])

            handler.cancel()
            handler.cancel()
            // The second cancel does nothing: cancelPending runs once, with a null token. Both
            // calls are cancelled, including the still-pending reward call.
            assertEquals(listOf<Any?>(null), cancels)
            assertTrue((handler.rewardInfoRequest() as Call).isCanceled)
            assertTrue((handler.headerInfoRequest() as Call).isCanceled)
        } finally {
            // This cancel stops the calls if an assertion fails; after the two cancels above it
            // adds no cancelPending call.
            handler.cancel()
            server.shutdown()
        }
    }
}
