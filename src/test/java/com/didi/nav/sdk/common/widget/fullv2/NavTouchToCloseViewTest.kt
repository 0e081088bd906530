/*
 * Hosts NavTouchToCloseView in an activity with a window size of 800 by 24 and records every
 * status its listener reports. swipe sends DOWN, MOVE and UP to the touch area and returns the
 * last status. A leftward move past nav_touch_to_close_distance closes, as does a short quick one.
 * A short slow move, a move to the right or no move at all does not. The second test checks that
 * the window size sets the touch area's top margin and the guide's height.
 */
package com.didi.nav.sdk.common.widget.fullv2

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.didi.nav.sdk.common.R
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract.TouchToCloseStatus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavTouchToCloseViewTest {

    private lateinit var view: NavTouchToCloseView
    private lateinit var area: View
    private val statuses = mutableListOf<TouchToCloseStatus>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = NavTouchToCloseView(activity)
        activity.setContentView(view)
        // The 24 becomes the touch area's top margin, and the guide height 824 is 800 + 24.
        view.setWindowSize(800, 24)
        view.setCloseStatusChangedListener(object : NavTouchToCloseView.CloseStatusListener {
            override fun onCloseStatusChanged(status: TouchToCloseStatus) {
                statuses.add(status)
            }

            override fun onGuideDismissed() {}
        })
        area = view.findViewById<View>(R.id.nav_touch_to_close_area)!!
    }

    /**
     * Clears statuses first, so first and last belong to this gesture only.
     */
    private fun swipe(dx: Float, holdMs: Long): TouchToCloseStatus {
        statuses.clear()
        // Every event carries time 0, so any speed the view measures must come from its own clock.
        // The sleep between DOWN and MOVE is what makes a gesture slow.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 400f, 0))
        if (holdMs > 0) Thread.sleep(holdMs)
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300f - dx, 400f, 0))
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300f - dx, 400f, 0))
        // Every gesture must report ACTION_DOWN first.
        assertEquals(TouchToCloseStatus.ACTION_DOWN, statuses.first())
        return statuses.last()
    }

    @Test
    fun leftSwipeClosesPastTheDistanceOrWhenQuick() {
        val distance = view.resources.getDimensionPixelSize(R.dimen.nav_touch_to_close_distance)
        // distance + 10 held 200 ms executes, and half the distance held 200 ms cancels. distance
        // - 10 with no hold still executes because it is quick. No movement gives ACTION_CANCEL. A
        // negative dx moves right by twice the distance and cancels.
        assertEquals(TouchToCloseStatus.ACTION_UP_EXECUTE, swipe(distance + 10f, 200))
        assertEquals(TouchToCloseStatus.ACTION_UP_CANCEL, swipe(distance / 2f, 200))
        assertEquals(TouchToCloseStatus.ACTION_UP_EXECUTE, swipe(distance - 10f, 0))
        assertEquals(TouchToCloseStatus.ACTION_CANCEL, swipe(0f, 200))
        assertEquals(TouchToCloseStatus.ACTION_UP_CANCEL, swipe(-distance * 2f, 200))
    }

    @Test
    fun windowSizePlacesTheTouchAreaAndTheGuide() {
        assertEquals(24, (area.layoutParams as android.widget.RelativeLayout.LayoutParams).topMargin)
        view.showGuideView(true)
        val guide = view.findViewById<View>(R.id.navTouchToCloseGuideView)!!
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(824, guide.layoutParams.height)
        // Hiding the whole view also reports the guide as gone.
        view.visibility = View.GONE
        assertEquals(View.GONE, guide.visibility)
    }
}
