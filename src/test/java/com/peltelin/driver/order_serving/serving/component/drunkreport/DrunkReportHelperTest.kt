/*
 * Exercises DrunkReportHelper against the mock server. report() queues an optional reply and calls
 * report with question q1 and value "1". It then turns the callback into "ok:<title>" or "failed"
 * and waits for it. The receiver registered in setUp collects the success action, so broadcasts
 * can be counted across several reports. Success needs errno 0 and a data object: an empty order
 * id fails without any request, while errno 1, missing data or HTTP 500 fail without broadcasting.
 * requestWhenWaitPassenger passes the question id to its callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrunkReportHelperTest {

    @get:Rule
    val net = NetServer()
    private val server = net.server
    private val broadcasts = mutableListOf<String?>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            broadcasts += intent?.action
        }
    }

    @Before
    fun setUp() {
        BroadcastUtil.registerReceiver(receiver, DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED)
    }

    @After
    fun tearDown() {
        BroadcastUtil.unregisterReceiver(receiver)
    }

    private fun report(orderId: String?, response: MockResponse?): String? {
        // A null response queues nothing, for the case that must fail before any request is sent.
        response?.let { server.enqueue(it) }
        var result: String? = null
        DrunkReportHelper.report(orderId, "q1", "1", object : DrunkReportHelper.TripInfoPageReportCallback() {
            override fun onReportSucceed(info: DrunkReportResult.Data) {
                // Keeps the base callback's own success handling running as well as recording the
                // title.
                super.onReportSucceed(info)
                result = "ok:" + info.title
            }

            override fun onReportFailed() {
                result = "failed"
            }
        })
        // Returns null if idleUntil times out before either callback.
        idleUntil { result != null }
        return result
    }

    @Test
    fun reportSucceedsOnlyWithErrnoZeroAndData() {
        assertEquals("failed", report("", null))
        // The empty order id failed without reaching the server.
        assertEquals(0, server.requestCount)

        assertEquals("ok:thanks", report("o1", MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"thanks\"}}")))
        val sent = server.takeRequest()
        // Compares the path without its query string.
        assertEquals("/dDrunkReport", sent.path?.substringBefore('?'))
        assertEquals(true, sent.body.readUtf8().contains("order_id=o1"))
        // Idles the main looper so the success broadcast is delivered before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED), broadcasts)

        assertEquals("failed", report("o1", MockResponse().setBody("{\"errno\":1,\"data\":{\"title\":\"x\"}}")))
        assertEquals("failed", report("o1", MockResponse().setBody("{\"errno\":0}")))
        assertEquals("failed", report("o1", MockResponse().setResponseCode(500)))
        // Only the first, successful report broadcast.
        assertEquals(1, broadcasts.size)
    }

    @Test
    fun reportInfoWhileWaitingForThePassenger() {
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{\"question_id\":\"q7\"}}"))
        var info: String? = null
        DrunkReportHelper.requestWhenWaitPassenger("o2", object : DrunkReportHelper.RequestReportInfoCallback {
            // The parameter is named info2 so it does not hide the outer info variable it writes.
            override fun onGetReportInfo(info2: DrunkReportInfo.Data) { info = info2.questionId }
            override fun onGetReportInfoFailed() { info = "failed" }
        })
        idleUntil { info != null }
        assertEquals("q7", info)
    }
}
