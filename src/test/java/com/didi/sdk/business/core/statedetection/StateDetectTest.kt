/*
 * Tests the state detection remote calls and view model against the mock web server of the
 * NetServer rule. The dispatcher logs each request's path and body in sent. It answers with the
 * first configured reply whose key appears in that text, and otherwise with {"errno":0}. call runs
 * one suspend request on the IO dispatcher and waits for its result. The view model tests move the
 * main looper's fake clock to exercise the 20 second detection timeout.
 */
package com.didi.sdk.business.core.statedetection

import android.os.Looper
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class StateDetectTest {
    /**
     * Keys are matched as substrings of "path body". The map keeps insertion order, so when
     * several keys match, the earliest inserted one answers.
     */
    private val answers = mutableMapOf<String, String>()
    /**
     * The server's dispatcher thread writes here while the test thread reads, so a copy-on-write
     * list is used.
     */
    private val sent = CopyOnWriteArrayList<String>()
    @get:Rule
    val net = NetServer()
    private val server = net.server.apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // readUtf8 drains the body buffer, so the body can be read only once per request,
                // here.
                val all = request.path + " " + request.body.readUtf8()
                sent.add(all)
                val key = answers.keys.firstOrNull { all.contains(it) }
                // When no key matches, key is null, the lookup gives null and the default errno 0
                // body is sent.
                return MockResponse().setBody(answers[key] ?: "{\"errno\":0}")
            }
        }
    }

    /**
     * runCatching turns a thrown request error into a failed Result instead of leaving it inside
     * the job. getCompleted throws if the job is still running, so the wait must come first.
     */
    private fun <T> call(block: suspend () -> T): Result<T> {
        val job = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
        idleUntil { job.isCompleted }
        return job.getCompleted()
    }

    @Test
    fun remoteCallsReturnOnlyErrnoZeroAndSendFeatures() {
        answers["dGetCyborgOrderList"] = "{\"errno\":0,\"info\":{\"n\":2}}"
        answers["dHeatMapRecommend"] = "{\"errno\":3,\"errmsg\":\"no heat\"}"
        val biz = StateDetectRemoteBiz()
        assertEquals(2, call { biz.requestCyborgOrder() }.getOrThrow().info!!.get("n").asInt)
        // A nonzero errno makes the call fail, with errmsg as the exception message.
        assertEquals("no heat", call { biz.requestHotMapRecommend() }.exceptionOrNull()!!.message)

        val feature = StateDetectBean.WeakInfo.DriverFeature().apply { key = "listen_mode"; value = 1 }
        call { biz.requestUpdateDriverFeature(listOf(feature), object : NetRequestCallbackAdapter<BaseNetResponse>() {}) }
        // The request is polled for in sent rather than assumed to be logged already when call
        // returns.
        idleUntil { sent.any { it.contains("dUpdateDriverFeature") } }
        val update = sent.first { it.contains("dUpdateDriverFeature") }
        // The feature list is sent as a JSON string nested inside the body, so its quotes arrive
        // escaped.
        assertTrue(update, update.contains("""[{\"key\":\"listen_mode\",\"value\":1}]"""))
    }

    @Test
    fun pushWithinTimeoutThenBothRequestsGiveSuccess() {
        answers["dGetCyborgOrderList"] = "{\"errno\":0,\"info\":{\"n\":1}}"
        answers["dHeatMapRecommend"] = "{\"errno\":5}"
        val vm = StateDetectViewModel()
        vm.startDetect()
        idleUntil { sent.any { it.contains("dCheckDriverStatus") } }
        // 10 seconds of fake time still falls inside the 20 second detection window, so the push
        // below is handled in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // strong_info and weak_info are JSON arrays encoded as strings. weak_info holds two
        // objects, so the parsed list has size 2.
        vm.handlePush("{\"status\":1,\"order_id\":\"o1\",\"city_id\":7,\"strong_info\":\"[{}]\",\"weak_info\":\"[{},{}]\"}")
        val bean = vm.stateDetectData.value!!
        assertEquals("o1", bean.orderId)
        assertEquals(7, bean.cityId)
        assertEquals(2, bean.weakInfo!!.size)

        vm.requestCyborgOrderAndHotMapRecommend(true)
        idleUntil { vm.stateDetectStatus.value != null }
        // Success needs only the order list call to succeed: the heat map reply has errno 5, so
        // its info stays null, yet the status is still Success.
        assertEquals(StatusResult.Success, vm.stateDetectStatus.value)
        val common = vm.stateDetectCommonData.value!!
        assertNotNull(common.cyborgOrderInfo)
        assertEquals(null, common.hotMapRecommendInfo)
        // After 25 seconds in total the timeout has not replaced Success, so a handled push ends
        // the detection timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(StatusResult.Success, vm.stateDetectStatus.value)
    }

    @Test
    fun noPushTimesOutAfterTwentySecondsButAFailedCheckStaysFailed() {
        val vm = StateDetectViewModel()
        vm.startDetect()
        idleUntil { sent.any { it.contains("dCheckDriverStatus") } }
        // Timing: at 19.9 s the status is still unset, and the further 100 ms makes exactly 20 s,
        // when Timeout is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_900))
        assertEquals(null, vm.stateDetectStatus.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(StatusResult.Timeout, vm.stateDetectStatus.value)

        // An errno 3 answer to the status check gives Failure, and 20 more seconds do not turn it
        // into Timeout.
        answers["dCheckDriverStatus"] = "{\"errno\":3}"
        val failed = StateDetectViewModel()
        failed.startDetect()
        assertTrue(idleUntil { failed.stateDetectStatus.value == StatusResult.Failure })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(StatusResult.Failure, failed.stateDetectStatus.value)
    }
}
