/*
 * Wraps the city header layout and its single title view; unlike the page bindings, inflate()
 * takes a parent and an attach flag.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R

/** Inflates hh_sfc_layout_city_header_view and holds its views. */
class HhSfcLayoutCityHeaderViewBinding private constructor(val root: View) {

    val tvTitle: TextView = root.requireViewById(R.id.tv_title)

    companion object {
        // Passing a parent with attach false gives the header the parent's layout params without
        // adding it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhSfcLayoutCityHeaderViewBinding =
            HhSfcLayoutCityHeaderViewBinding(inflater.inflate(R.layout.hh_sfc_layout_city_header_view, parent, attachToParent))
    }
}
