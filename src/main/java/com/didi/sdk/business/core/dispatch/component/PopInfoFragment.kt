package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/** The red-envelope popup of a dispatch message: title, content and a close button. */
class PopInfoFragment(
    private val ctx: Context,
    private val info: DispatchDmcData.PopInfo?
) : SimpleBaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_dispatch_layout_pop_info, container, false)
        root.requireViewById<TextView>(R.id.hh_dispatch_pop_title).text = info?.title
        root.requireViewById<TextView>(R.id.hh_dispatch_pop_content).text = info?.content
        root.requireViewById<View>(R.id.hh_dispatch_pop_close).setOnClickListener { dismiss() }
        return root
    }
}
