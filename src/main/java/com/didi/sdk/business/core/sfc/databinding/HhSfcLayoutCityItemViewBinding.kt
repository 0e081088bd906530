/*
 * Wraps the city item layout and its name view; inflate() takes the parent and attach flag the
 * caller chooses.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R

/** Inflates hh_sfc_layout_city_item_view and holds its views. */
class HhSfcLayoutCityItemViewBinding private constructor(val root: View) {

    val tvName: TextView = root.requireViewById(R.id.tv_name)

    companion object {
        // A non-null parent lets the item's XML layout attributes apply, while adding it is left
        // to the caller's flag.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhSfcLayoutCityItemViewBinding =
            HhSfcLayoutCityItemViewBinding(inflater.inflate(R.layout.hh_sfc_layout_city_item_view, parent, attachToParent))
    }
}
