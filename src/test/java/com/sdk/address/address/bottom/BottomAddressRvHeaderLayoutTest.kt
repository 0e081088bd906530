/*
 * Robolectric test of BottomAddressRvHeaderLayout's search-record switch, whose clicks reach the
 * PoiSelectListener's onRecordSwitch, and its tips bar, whose click hands a param and search id to
 * SearchConfirm. OmegaSDK's tracked events are cleared first, so the last assert sees only the
 * three clicks, in click order.
 */
package com.sdk.address.address.bottom

import android.app.Activity
import android.view.View
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.address.R
import com.sdk.address.address.confirm.search.tips.SearchConfirm
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView
import com.sdk.address.waypointV6.listener.PoiSelectListener
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.TipsBarInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomAddressRvHeaderLayoutTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun headerFlipsTheSwitchAndOpensTheTipsSearch() {
        OmegaSDK.clearTrackedEvents()
        val header = BottomAddressRvHeaderLayout(activity)
        val param = PoiSelectParam<Any, Any>()
        val switched = mutableListOf<Boolean>()
        // Only onRecordSwitch records anything; the other callbacks must exist for the interface
        // but are unused here.
        header.listener = object : PoiSelectListener {
            override fun onPoiRequested(param: PoiSelectParam<*, *>?) {}
            override fun onPoiClicked(param: PoiSelectParam<*, *>?, poi: RpcPoi?) {}
            override fun onPoiSelected(param: PoiSelectParam<*, *>?, poi: RpcPoi?) {}
            override fun onPoiRemoved(param: PoiSelectParam<*, *>?, poi: RpcPoi?) {}
            override fun onPoiUnselected(param: PoiSelectParam<*, *>?) {}
            override fun onPoiResult(param: PoiSelectParam<*, *>?, poi: RpcPoi?) {}
            override fun onPoiSearchByText(param: PoiSelectParam<*, *>?, searchText: String?, isRpc: Boolean) {}
            override fun onRecordSwitch(param: PoiSelectParam<*, *>?, switchOn: Boolean, switchView: SearchRecordSwitchView?) {
                switched.add(switchOn)
            }
        }
        // Passing true turns the switch on, so the first click turns it off and reports false, and
        // the second reports true.
        header.setSearchRecord(param, true)
        header.switch.performClick()
        assertFalse(header.switch.isChecked)
        header.switch.performClick()
        assertEquals(listOf(false, true), switched)

        // Right after setTipsBar, before any click, SearchConfirm already shows a button for this
        // search id.
        header.setTipsBar(param, TipsBarInfo(), "search-7", true)
        assertTrue(SearchConfirm.isShowButton("search-7"))
        // The click stores the very param object, checked by reference, together with the search
        // id.
        header.findViewById<View>(R.id.poi_one_address_rv_header_tips_bar)!!.performClick()
        assertSame(param, SearchConfirm.getSearchParam())
        assertEquals("search-7", SearchConfirm.getSearchId())
        // Each switch click tracks map_search_record_switch_ck and the tips-bar click tracks
        // map_address_11135.
        assertEquals(listOf("map_search_record_switch_ck", "map_search_record_switch_ck", "map_address_11135"),
            OmegaSDK.getTrackedEvents().map { it.eventId })
    }
}
