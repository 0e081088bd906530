/*
 * Checks the home message card that the adapter creates for item type 3. A tap on the whole card
 * opens the card link, and a tap on its button opens the button link. Each tap logs a message
 * statistics event from home that carries the message's statistics content.
 */
package com.didi.sdk.business.core.home.component.viewholder.fortyfivehteiibf

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.util.StatisticsUtil
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JumpMsgViewHolderTest {

    @Test
    fun messageCardOfTypeThreeOpensItsLinksAndReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val msg = HomeMsg().apply {
            mCardJumpUrl = "https://example.test/card"
            mButtonJumpUrl = "https://example.test/button"
            mStatisticsContent = "msg-42"
        }
        // Item type 3 selects the message card holder for a HomeMsg.
        val adapter = HHHomeListAdapter().apply { items = listOf(HomeItems.Item(3, msg)) }
        // An Activity context is used here, so started intents are read from the activity's
        // shadow.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        // Cleared after binding, so only the events from the two taps are counted.
        OmegaSDK.clearTrackedEvents()
        holder.itemView.performClick()
        assertEquals("https://example.test/card", shadowOf(activity).nextStartedActivity.dataString)
        holder.itemView.findViewById<View>(R.id.hh_home_msg_card_button)!!.performClick()
        assertEquals("https://example.test/button", shadowOf(activity).nextStartedActivity.dataString)
        val events = OmegaSDK.getTrackedEvents().filter { it.eventId == StatisticsUtil.EVENT_MSG_STATISTICS }
        // Two events, one per tap, and both have from set to home.
        assertEquals(listOf("home", "home"), events.map { it.getAttr("from") })
        assertEquals("msg-42", events[0].getAttr("content"))
    }
}
