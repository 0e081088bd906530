package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/** The red-envelope popup of a dispatch message: title, content and a close button. */
class PopInfoFragment() : SimpleBaseDialogFragment() {

    /** The texts go into the arguments, so a fragment that the system re-creates shows them again. */
    constructor(ctx: Context, info: DispatchDmcData.PopInfo?) : this() {
        arguments = bundleOf("title" to info?.title, "content" to info?.content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_dispatch_layout_pop_info, container, false)
        root.requireViewById<TextView>(R.id.hh_dispatch_pop_title).text = arguments?.getString("title")
        root.requireViewById<TextView>(R.id.hh_dispatch_pop_content).text = arguments?.getString("content")
        root.requireViewById<View>(R.id.hh_dispatch_pop_close).setOnClickListener { dismiss() }
        return root
    }
}
