/*
 * Inflates the privilege_item layout and looks up its title, content and tag views once; if any of
 * those ids is missing, requireViewById throws at creation.
 */
package com.didi.sdk.business.core.carstatus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.tools.widgets.tag.TagLayout

/** Inflates privilege_item and holds its views. */
class PrivilegeItemBinding private constructor(val root: View) {

    val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    val tvContent: TextView = root.requireViewById(R.id.tvContent)
    val tagLayout: TagLayout = root.requireViewById(R.id.tagLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PrivilegeItemBinding {
            // Inflates without attaching so the layout params come from parent, then adds the view
            // itself only when asked. A null parent leaves the view unattached.
            val view = inflater.inflate(R.layout.privilege_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return PrivilegeItemBinding(view)
        }
    }
}
