/*
 * Wraps the inflated home layout and looks up each view once, when the binding is constructed, so
 * callers read them as plain properties; the private constructor leaves inflate() as the only way
 * to build one.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R

/** Inflates hh_sfc_fragment_home and holds its views. */
class HhSfcFragmentHomeBinding private constructor(val root: View) {

    /**
     * requireViewById throws IllegalArgumentException when the id has no match in the layout, so a
     * renamed or removed id fails during inflate rather than later.
     */
    val svHome: ScrollView = root.requireViewById(R.id.sv_home)
    val tvPublish: TextView = root.requireViewById(R.id.tv_publish)
    val llActs: LinearLayout = root.requireViewById(R.id.ll_acts)
    val llTravels: LinearLayout = root.requireViewById(R.id.ll_travels)
    val tvBusinessArea: TextView = root.requireViewById(R.id.tv_business_area)
    val tvDestCounty: TextView = root.requireViewById(R.id.tv_dest_county)
    val llSfcOrders: LinearLayout = root.requireViewById(R.id.ll_sfc_orders)
    val llBusinessOrders: LinearLayout = root.requireViewById(R.id.ll_business_orders)
    val flStatusPage: View = root.requireViewById(R.id.fl_status_page)
    val pbLoading: View = root.requireViewById(R.id.pb_loading)
    val tvError: TextView = root.requireViewById(R.id.tv_error)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            HhSfcFragmentHomeBinding(inflater.inflate(R.layout.hh_sfc_fragment_home, null, false))
    }
}
