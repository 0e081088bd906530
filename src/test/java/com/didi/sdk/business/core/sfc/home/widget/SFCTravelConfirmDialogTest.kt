/*
 * Robolectric tests for the travel confirm dialog, which is opened through a static show call and
 * reports the chosen car, seat count and display text to a SelectionListener. The helper
 * showAndConfirm opens the dialog, lets the main looper run, finds the dialog among the activity's
 * fragments and checks its seat list size. It then clicks confirm, runs the looper again and
 * returns what the listener received. The last test checks that a dialog still shown survives
 * recreation of its activity.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import listitem.TravelConfirmItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCTravelConfirmDialogTest {

    /**
     * Returns the listener's values, or null if onSelected never ran. The dialog is looked up in
     * the fragment manager of the activity built here, although show is never handed that
     * activity.
     */
    private fun showAndConfirm(info: ConfirmInfo, seats: Int?): Triple<Any?, Int, String>? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var got: Triple<Any?, Int, String>? = null
        SFCTravelConfirmDialog.show(info, ConfirmInfo.CarItem("unknown"), seats, null, object : SFCTravelConfirmDialog.SelectionListener {
            override fun onSelected(carItem: TravelConfirmItems.CarSelectItem?, seatItem: TravelConfirmItems.SeatSelectItem, display: String) {
                got = Triple(carItem?.carItem, seatItem.seatCount, display)
            }
        })
        // Fragment transactions are committed on the main looper, so without this idle the
        // fragment list is still empty and single() throws.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SFCTravelConfirmDialog>().single()
        val root = dialog.requireView()
        val seatList = root.requireViewById<RecyclerView>(R.id.seat_recycler_view)
        // The seat list has one row per seat: the given count when it is positive, otherwise 4.
        // For example, SeatInfo(0) gives 4 rows and SeatInfo(4, "s") gives 4.
        assertEquals(info.seatInfo?.count?.takeIf { it > 0 } ?: 4, seatList.adapter!!.itemCount)
        root.requireViewById<android.view.View>(R.id.confirm_button).performClick()
        // The dismissal also commits on the looper, so the assertion below would still see the
        // dialog without this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is SFCTravelConfirmDialog })
        return got
    }

    @Test
    fun firstCarAndRequestedSeatPreselected() {
        val car1 = ConfirmInfo.CarItem("1", "Sedan")
        val info = ConfirmInfo("t", ConfirmInfo.SeatInfo(4, "s"), listOf(car1, ConfirmInfo.CarItem("2", "Van")))
        // Of the two cars, the first is preselected, and the requested 2 seats win over the 4
        // available, so the display text joins "Sedan" and "2 seats".
        assertEquals(Triple(car1, 2, "Sedan·2 seats"), showAndConfirm(info, 2))
    }

    @Test
    fun missingSeatCountFallsBackToFour() {
        // With no cars the car item is null and the display text holds only the seat part; the
        // count falls back from 0 to 4.
        assertEquals(Triple(null, 4, "4 seats"), showAndConfirm(ConfirmInfo(seatInfo = ConfirmInfo.SeatInfo(0)), null))
    }

    @Test
    fun shownDialogIsRecreatedWithItsActivity() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SFCTravelConfirmDialog.show(ConfirmInfo(), null, listener = object : SFCTravelConfirmDialog.SelectionListener {
            override fun onSelected(carItem: TravelConfirmItems.CarSelectItem?, seatItem: TravelConfirmItems.SeatSelectItem, display: String) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation destroys and rebuilds the activity. The dialog must be restored by the
        // fragment manager exactly once, neither lost nor doubled.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is SFCTravelConfirmDialog })
    }
}
