/*
 * Tests three dispatch helpers under Robolectric. One parses a push message into hook info and
 * shows it as an alert dialog. One shows a pop-info dialog fragment that survives activity
 * recreation and closes from its close view. The last tracks the receive-message event. Push
 * messages come from msg, which wraps a JSON content string in a DmcMessage for a listener of
 * message type 1. Tracked events are read back from OmegaSDK after it is cleared.
 */
package com.didi.sdk.business.core.dispatch.fortyfivehteiibf

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.business.core.dispatch.component.PopInfoFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DispatchDialogUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private class Listener : DmcDiPushListener<DispatchDmcData.Data> {
        override fun onReceived(dmcMsg: DmcMessage<DispatchDmcData.Data>) {}
        // Returns only type 1, which matches the msg_type that msg puts in every message it
        // builds.
        override fun getTargetMsgTypes() = intArrayOf(1)
    }

    /**
     * The content is a JSON string stored as a plain string value under data.content, so
     * parseHookInfo has to parse it again.
     */
    private fun msg(content: String) = DmcMessage(
        JSONObject().put("msg_type", 1).put("data", JSONObject().put("content", content)), Listener()
    )

    @Test
    fun hookInfoDialogWithoutButtonsGetsOne() {
        // A malformed content string such as {bad makes parseHookInfo return null instead of
        // throwing.
        assertNull(DispatchDialogUtils.parseHookInfo(msg("{bad")))
        val info = DispatchDialogUtils.parseHookInfo(msg("""{"hookInfo":{"title":"Paused","content":"Rest"}}"""))!!
        // showCommonDialog adds a default button when the hook info has none. After the call the
        // list holds one button of type 2 marked as highlighted, and the dialog is showing.
        DispatchDialogUtils.showCommonDialog(activity, info)
        assertEquals(1, info.button.size)
        assertEquals(2, info.button[0].type)
        assertTrue(info.button[0].is_highlight)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun envelopePopupShowsOnTheActivityAndAgainWhenItIsRecreated() {
        // This test uses its own controller, because the shared activity field cannot be
        // recreated.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val info = DispatchDmcData.PopInfo().apply { title = "Bonus" }
        DispatchDialogUtils.showEnvelopeDialog(controller.get().supportFragmentManager, controller.get(), info)
        // Commits the dialog fragment's transaction before recreation, so the fragment is part of
        // the saved state.
        controller.get().supportFragmentManager.executePendingTransactions()
        // After recreate the fragment manager belongs to a new activity instance. The fragment
        // found below was restored, and single() requires that exactly one copy exists.
        controller.recreate()
        val fragments = controller.get().supportFragmentManager
        val shown = fragments.fragments.filterIsInstance<PopInfoFragment>().single()
        val dialog = shown.requireDialog()
        assertEquals("Bonus", dialog.findViewById<android.widget.TextView>(com.didi.sdk.business.core.dispatch.R.id.hh_dispatch_pop_title)!!.text.toString())
        dialog.findViewById<android.view.View>(com.didi.sdk.business.core.dispatch.R.id.hh_dispatch_pop_close)!!.performClick()
        // Applies the removal started by the close click, so isAdded reflects the dismissal.
        fragments.executePendingTransactions()
        assertFalse(shown.isAdded)
    }

    @Test
    fun receiveTrackingSendsCurrentFieldsOnlyWhenSet() {
        // Tracked events pile up across tests, so they are cleared here and only the last two are
        // read.
        OmegaSDK.clearTrackedEvents()
        // The last two arguments are the current dispatch id and status. Passing null leaves both
        // out of the event, while the third argument becomes is_filter.
        DispatchOmegaUtil.reportReceiveMsg("d1", 3, 1, null, null)
        DispatchOmegaUtil.reportReceiveMsg("d2", 4, 0, "d1", 3)
        val (first, second) = OmegaSDK.getTrackedEvents().takeLast(2)
        assertEquals("hh_receive_msg_sw", first.eventId)
        assertEquals("d1", first.getAttr("dispatch_id"))
        assertEquals(1, first.getAttr("is_filter"))
        // containsKey tells an absent key apart from a key stored with a null value, which getAttr
        // could not do.
        assertFalse(first.allAttrs.containsKey("current_dispatch_id"))
        assertEquals("d1", second.getAttr("current_dispatch_id"))
        assertEquals(3, second.getAttr("current_dispatch_status"))
    }
}
