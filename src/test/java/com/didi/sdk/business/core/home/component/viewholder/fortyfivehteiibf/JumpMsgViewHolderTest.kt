package com.didi.sdk.business.core.home.component.viewholder.fortyfivehteiibf

import android.app.Activity
import android.view.View
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.util.StatisticsUtil
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JumpMsgViewHolderTest {

    private class CardHolder(view: View) : JumpMsgViewHolder(view) {
        var shown: HomeMsg? = null
        override fun refresh(msgHH: HomeMsg) { shown = msgHH }
        fun cardClick() = performCardClick(shown!!)
        fun buttonClick() = performButtonClick(shown!!)
    }

    @Test
    fun messageTypeRefreshesAndClicksOpenTheirLinkAndReport() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = CardHolder(View(activity))
        val msg = HomeMsg().apply {
            mCardJumpUrl = "https://example.test/card"
            mButtonJumpUrl = "https://example.test/button"
            mStatisticsContent = "msg-42"
        }
        holder.bind(HomeItems.Item(3, msg), 0)
        assertSame(msg, holder.shown)

        OmegaSDK.clearTrackedEvents()
        holder.cardClick()
        assertEquals("https://example.test/card", shadowOf(activity).nextStartedActivity.dataString)
        holder.buttonClick()
        assertEquals("https://example.test/button", shadowOf(activity).nextStartedActivity.dataString)
        val events = OmegaSDK.getTrackedEvents().filter { it.eventId == StatisticsUtil.EVENT_MSG_STATISTICS }
        assertEquals(listOf("home", "home"), events.map { it.getAttr("from") })
        assertEquals("msg-42", events[0].getAttr("content"))
    }
}
