/*
 * Checks CountyOrder as parsed by Gson. The selected county value is submitted only while the
 * county region is open, and the open button description falls back to a template.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.api.model.ModeRefreshError
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountyOrderTest {

    /**
     * is_open takes the given number, and county_info holds only a link.
     */
    private fun order(open: Int) = Gson().fromJson(
        """{"setting_items":{"county_region":{"is_open":$open,"county_info":{"link":"l"}}}}""", CountyOrder::class.java)

    @Test
    fun submitValueOnlyWhileOpen() {
        // An empty county_order_info object is enough to give an open order a non-empty submit
        // value.
        val h5 = """{"county_order_info":{}}"""
        val open = order(1).apply { updateCountyInfoByH5(h5) }
        val closed = order(0).apply { updateCountyInfoByH5(h5) }
        assertTrue(open.getSubmitSelectCountyValues().isNotEmpty())
        // A closed region submits an empty string, even after the same H5 update.
        assertEquals("", closed.getSubmitSelectCountyValues())
        // ModeRefreshError maps error code 2 to this message.
        assertEquals("网络请求异常", ModeRefreshError.convertToMsg(2))
    }

    @Test
    fun openButtonDescFallsBackToTheTemplate() {
        // The expected text includes its trailing space.
        assertEquals("接县域订单 ", order(1).settingItems!!.countyRegion!!.getOpenButtonDescResult())
    }
}
