/*
 * Inflates the guide dialog layout without a parent and looks up its root container and its
 * acknowledge button once, for the dialog code to set up.
 */
package com.didi.sdk.business.core.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/** Inflates hh_home_sfc_layout_guide_dialog and holds its views. */
class HhHomeSfcLayoutGuideDialogBinding private constructor(val root: View) {

    val hhHomeGuideDialogRoot: View = root.requireViewById(R.id.hh_home_guide_dialog_root)
    val hhHomeGuideDialogKnownBtn: TextView = root.requireViewById(R.id.hh_home_guide_dialog_known_btn)

    companion object {
        // With no parent, the inflater does not apply the layout's root layout parameters; the
        // dialog that shows root decides its size.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhHomeSfcLayoutGuideDialogBinding =
            HhHomeSfcLayoutGuideDialogBinding(inflater.inflate(R.layout.hh_home_sfc_layout_guide_dialog, null, false))
    }
}
