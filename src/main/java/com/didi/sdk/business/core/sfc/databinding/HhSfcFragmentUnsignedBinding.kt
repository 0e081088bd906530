/*
 * Wraps the inflated unsigned layout and looks up its views when constructed; each lookup throws
 * if the layout lacks the id, so a mismatch fails at inflate time.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.widgets.NetImageView

/** Inflates hh_sfc_fragment_unsigned and holds its views. */
class HhSfcFragmentUnsignedBinding private constructor(val root: View) {

    val svContent: ScrollView = root.requireViewById(R.id.sv_content)
    val vHeader: View = root.requireViewById(R.id.v_header)
    val nivImg: NetImageView = root.requireViewById(R.id.niv_img)
    val ivCheck: ImageView = root.requireViewById(R.id.iv_check)
    val tvLink: TextView = root.requireViewById(R.id.tv_link)
    val tvSubmit: TextView = root.requireViewById(R.id.tv_submit)

    companion object {
        // A null parent is passed, so layout attributes on the layout's own root are dropped and
        // the caller decides where the view is attached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            HhSfcFragmentUnsignedBinding(inflater.inflate(R.layout.hh_sfc_fragment_unsigned, null, false))
    }
}
