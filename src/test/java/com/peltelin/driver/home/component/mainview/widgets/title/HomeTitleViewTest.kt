/*
 * Checks the home title bar when it sits in a message-box activity. Its top padding equals the
 * status bar height, and the message dot starts out visible. Each button starts its own screen and
 * records one tracked event, and a tap that comes right after another is dropped. setUp and
 * tearDown clear OmegaSDK's tracked events, so the final event list holds only this test's
 * accepted taps.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.view.View
import com.didi.sdk.tools.utils.StatusBarUtil
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.gsui.main.DriverActivity
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.TrackUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTitleViewTest {

    @Before
    fun setUp() = OmegaSDK.clearTrackedEvents()

    @After
    fun tearDown() = OmegaSDK.clearTrackedEvents()

    @Test
    fun buttonsOpenTheirScreensAndFastRepeatsAreDropped() {
        val activity = Robolectric.buildActivity(MsgBoxActivity::class.java).setup().get()
        val view = HomeTitleView(activity)
        assertEquals(StatusBarUtil.getStatusBarHeight(activity), view.paddingTop)
        val dot = view.findViewById<View>(R.id.msgTipsDotView)!!
        assertEquals(View.VISIBLE, dot.visibility)

        // The 600 ms sleep lets the click guard lapse before the first counted tap; any counted
        // tap needs such a wait before it.
        Thread.sleep(600)
        view.findViewById<View>(R.id.personalCenterBtn)!!.performClick()
        assertEquals(DriverActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A second tap at once is dropped.
        view.findViewById<View>(R.id.msgCenterBtn)!!.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, dot.visibility)

        Thread.sleep(600)
        view.findViewById<View>(R.id.msgCenterBtn)!!.performClick()
        assertEquals(MsgBoxActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Opening the message box hides the dot as INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, dot.visibility)
        // Only the two accepted taps are tracked, in click order; the dropped tap adds no event.
        assertEquals(listOf(TrackUtil.EVENT_PERSONAL_CENTER_CK, TrackUtil.EVENT_MSG_CENTER_CK),
            OmegaSDK.getTrackedEvents().map { it.eventId })
    }
}
