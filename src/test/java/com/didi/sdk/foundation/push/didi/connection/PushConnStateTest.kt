/*
 * Checks how the push link reacts to answers from the connection and how its state is shown. setUp
 * connects a logged-in driver and registers one receiver for both the online and the offline
 * broadcast, so a test can see which action was sent. Answer 110 logs the driver out, answer 130
 * fetches a new push ticket, and answer 100 turns the foreground notification to offline.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.R
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushConnStateTest {

    private val actions = mutableListOf<String?>()
    /**
     * Records only the action of each broadcast, in arrival order.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            actions.add(intent?.action)
        }
    }

    @Before
    fun setUp() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        DiPushCenter.registerOnlineReceiver(receiver)
        DiPushCenter.registerOfflineReceiver(receiver)
    }

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun anExpiredTicketLogsTheDriverOutWithTheExpiredText() {
        assertTrue(DiPushCenter.isConnected())
        PushConnectionStandIn.answer(110)
        // After answer 110 the driver is logged out, the link is down and the API log holds the
        // ticket-expired text.
        assertFalse(LoginInfo.getInstance().isLogin)
        assertFalse(DiPushCenter.isConnected())
        assertTrue(ApiLog.getInstance().service.lines.any { it.contains(text(R.string.driver_sdk_ticket_expired)) })
    }

    @Test
    fun anInvalidSignAsksForAPushTicketAndRetriesOnceOnAServerError() {
        val server = MockWebServer()
        // The first ticket request gets errno 50000 and the second errno 0, so exactly one retry
        // is expected.
        server.enqueue(MockResponse().setBody("{\"errno\":50000}"))
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        val baseUrl = ApiConfig.baseUrl
        ApiConfig.baseUrl = server.url("/").toString()
        try {
            PushConnectionStandIn.answer(130)
            // answers come back on the main thread
            val requests = mutableListOf<RecordedRequest>()
            // Polls up to 100 times, each time waiting 50 ms for a request and then draining the
            // main looper, and stops once both ticket requests are seen and the link is up.
            for (i in 0 until 100) {
                if (requests.size == 2 && DiPushCenter.isConnected()) break
                // the app's other services may call the same host: only the ticket requests count
                server.takeRequest(50, TimeUnit.MILLISECONDS)?.takeIf { it.path!!.contains("pushTicket") }?.let { requests.add(it) }
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(2, requests.size)
            requests.forEach {
                assertEquals("/passport/login/v5/pushTicket", it.requestUrl!!.encodedPath())
                // The old ticket may travel in the query or in the body, so both are searched.
                assertTrue((it.requestUrl.toString() + it.body.readUtf8()).contains("ticket"))
            }
            // a new ticket: the link is signed in again and the driver stays logged in
            assertTrue(DiPushCenter.isConnected())
            assertTrue(LoginInfo.getInstance().isLogin)
        } finally {
            // The base URL is shared configuration, so it is restored even if an assertion fails.
            ApiConfig.baseUrl = baseUrl
            server.shutdown()
        }
    }

    @Test
    fun theNotificationAndTheBroadcastFollowTheLinkState() {
        val service = Robolectric.buildService(PushConnService::class.java).create().get()
        // State 1 puts the connected text into the service's foreground notification and sends the
        // online broadcast.
        PushConnStateNotification().updateState(1, service)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(shadowOf(service).lastForegroundNotification)
        assertEquals(text(R.string.push_notification_connected_content), shown.contentText)
        assertEquals(listOf<String?>("action_link_state_online"), actions)

        // a listed error code: the link is marked down, the notification says offline
        PushConnectionStandIn.answer(100)
        // The notification and broadcast updates are posted, so the looper is drained before
        // checking them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            text(R.string.push_notification_offline_content),
            shadowOf(shadowOf(service).lastForegroundNotification).contentText
        )
        assertEquals("action_link_state_offline", actions.last())
    }
}
