package com.didi.sdk.foundation.push.didi.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.R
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
        assertFalse(LoginInfo.getInstance().isLogin)
        assertFalse(DiPushCenter.isConnected())
        assertTrue(ApiLog.getInstance().service.lines.any { it.contains(text(R.string.driver_sdk_ticket_expired)) })
    }

    @Test
    fun theNotificationAndTheBroadcastFollowTheLinkState() {
        val service = Robolectric.buildService(PushConnService::class.java).create().get()
        PushConnStateNotification().updateState(1, service)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(shadowOf(service).lastForegroundNotification)
        assertEquals(text(R.string.push_notification_connected_content), shown.contentText)
        assertEquals(listOf<String?>("action_link_state_online"), actions)

        // a listed error code: the link is marked down, the notification says offline
        PushConnectionStandIn.answer(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            text(R.string.push_notification_offline_content),
            shadowOf(shadowOf(service).lastForegroundNotification).contentText
        )
        assertEquals("action_link_state_offline", actions.last())
    }
}
