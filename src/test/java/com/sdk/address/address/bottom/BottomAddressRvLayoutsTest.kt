/*
 * Exercises BottomAddressRvFooterLayout's map-select entrance, new-address entry and wrong-report
 * blank, each switching between VISIBLE and GONE. Enabling the new-address entry adds its view to
 * a NestScrollViewExposeHelper's targets, and disabling it with the same helper removes it again.
 */
package com.sdk.address.address.bottom

import android.app.Activity
import android.view.View
import com.sdk.address.R
import com.sdk.address.util.NestScrollViewExposeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomAddressRvLayoutsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun footerShowsAndHidesEachEntry() {
        val footer = BottomAddressRvFooterLayout(activity)
        val helper = NestScrollViewExposeHelper()
        val entrance = footer.findViewById<View>(R.id.poi_one_address_rv_footer_map_select_entrance)!!
        val newAddress = footer.findViewById<View>(R.id.poi_one_address_rv_footer_new_address)!!
        val blank = footer.findViewById<View>(R.id.poi_one_address_rv_footer_wrong_report_blank)!!
        var clicks = 0
        // The entrance listener is checked while the entrance is still visible, and fires once per
        // click.
        footer.setMapEntranceViewClickListener { clicks++ }
        entrance.performClick()
        assertEquals(1, clicks)

        footer.setMapEntranceViewEnable(false)
        footer.setAddNewAddressEnable(true, helper, "s1")
        footer.setWrongReportBlankEnable(true)
        assertEquals(View.GONE, entrance.visibility)
        assertEquals(View.VISIBLE, newAddress.visibility)
        assertEquals(View.VISIBLE, blank.visibility)
        // The new-address view is the helper's only target; with the disable call below the target
        // list becomes empty.
        assertEquals(listOf(newAddress), helper.targets)

        footer.setAddNewAddressEnable(false, helper)
        footer.setWrongReportBlankEnable(false)
        assertEquals(View.GONE, newAddress.visibility)
        assertEquals(View.GONE, blank.visibility)
        assertTrue(helper.targets.isEmpty())
    }
}
