/*
 * Drives one OrderSortTypeDialog instance through show, confirm, cancel and two more shows on a
 * Robolectric activity, recording every listener report in picked. Because the same instance is
 * shown again, the test also checks state across shows: confirm reports the picker's current
 * index, while cancel brings back the index last set.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSortTypeDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val types = listOf(OrderSelectorSortType(1, "Time"), OrderSelectorSortType(2, "Distance"), OrderSelectorSortType(3, "Price"))
    private val picked = mutableListOf<Pair<String?, Int>>()

    /**
     * Fragment transactions and posted main-looper work must both finish before the dialog's views
     * exist or its callbacks have run, so each step is followed by this.
     */
    private fun settle() {
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * requireDialog throws if the dialog is not showing, and the !! fails the test if the id is
     * not in its layout.
     */
    private fun OrderSortTypeDialog.click(id: Int) = requireDialog().findViewById<android.view.View>(id)!!.performClick()

    @Test
    fun confirmReportsTheScrolledTypeAndCancelRestoresTheInitialOne() {
        val dialog = OrderSortTypeDialog.show(activity.supportFragmentManager, types, object : OrderSortTypeDialog.OnSelectedListener {
            override fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any? = picked.add(item.name to index)
        })
        settle()
        // Scrolling the picker to 2 before confirming gives the third type, Price, at index 2.
        dialog.pickerViews!![0].value = 2
        dialog.click(R.id.confirmBtn)
        settle()
        assertEquals(listOf<Pair<String?, Int>>("Price" to 2), picked)

        // After setSelection(1), the picker is scrolled to 0 and the dialog cancelled; the third
        // show must display 1, not the scrolled 0.
        dialog.setSelection(1)
        dialog.show(activity.supportFragmentManager, "again")
        settle()
        dialog.pickerViews!![0].value = 0
        dialog.click(R.id.cancelBtn)
        settle()
        dialog.show(activity.supportFragmentManager, "third")
        settle()
        assertEquals(1, dialog.pickerViews!![0].value)
    }
}
