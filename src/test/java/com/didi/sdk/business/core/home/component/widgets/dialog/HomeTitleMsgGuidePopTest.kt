/*
 * Tests the home title message bubble. show loads an icon from a URL, and the popup appears once
 * that load ends. The icon is visible if the load succeeded and hidden if it failed. The
 * MockWebServer serves one image and then a 404, in queue order. awaitPopup waits until a popup
 * other than the previous one is showing. A tap on the bubble opens its link, and the show and
 * click events are tracked in order.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class HomeTitleMsgGuidePopTest {
    private val server = MockWebServer()
    /**
     * Image bytes served as the icon body for the first show.
     */
    private val png = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

    @After
    fun tearDown() {
        server.shutdown()
        OmegaSDK.clearTrackedEvents()
    }

    /**
     * Finds popups through the application shadow's latest popup window. Comparing by identity
     * against before keeps a window from an earlier show from being taken for the new one.
     */
    private fun awaitPopup(before: PopupWindow?): PopupWindow {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue("the bubble was not shown", idleUntil { app.latestPopupWindow.let { it != null && it !== before && it.isShowing } })
        return app.latestPopupWindow
    }

    @Test
    fun bubbleAppearsAfterItsIconLoadsAndATapOpensItsLink() {
        OmegaSDK.clearTrackedEvents()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity).also { activity.setContentView(it) }
        server.enqueue(MockResponse().setBody(Buffer().write(png)))
        // Responses are served in order, so the second show's request for gone.png gets the 404.
        server.enqueue(MockResponse().setResponseCode(404))
        val pop = HomeTitleMsgGuidePop(anchor)
        val before = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

        // The 15-character text is shown as its first 11 characters followed by three dots, as the
        // assertion below expects.
        pop.show(server.url("/icon.png").toString(), "https://h5.example/msg", "Fifteen chars!!", 0, 8)
        val first = awaitPopup(before)
        assertEquals("Fifteen cha...", first.contentView.findViewById<TextView>(R.id.tv_msg)!!.text.toString())
        assertEquals(View.VISIBLE, first.contentView.findViewById<View>(R.id.niv_image)!!.visibility)
        first.contentView.findViewById<View>(R.id.home_msg_pop)!!.performClick()
        assertEquals("https://h5.example/msg", shadowOf(activity).nextStartedActivity.dataString)
        // hide dismisses the popup at once, with no idling needed.
        pop.hide()
        assertFalse(first.isShowing)

        pop.show(server.url("/gone.png").toString(), "https://h5.example/other", "Short", 0, 8)
        val second = awaitPopup(first)
        assertEquals("Short", second.contentView.findViewById<TextView>(R.id.tv_msg)!!.text.toString())
        // The failed icon load leaves the image view GONE, while the bubble still shows with its
        // short text unchanged.
        assertEquals(View.GONE, second.contentView.findViewById<View>(R.id.niv_image)!!.visibility)
        // Only events whose ids start with the bubble prefix are compared: a show, the click, then
        // the second show.
        assertEquals(listOf("hh_home_msg_bubble_sw", "hh_home_msg_bubble_ck", "hh_home_msg_bubble_sw"),
            OmegaSDK.getTrackedEvents().map { it.eventId }.filter { it.startsWith("hh_home_msg_bubble") })
    }
}
