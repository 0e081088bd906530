/*
 * Holds a privilege child item view and its title, content and extra text views, which are looked
 * up once when the binding is built.
 */
package com.didi.sdk.business.core.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/** Inflates hh_home_layout_privilege_child_common_item and holds its views. */
class HhHomeLayoutPrivilegeChildCommonItemBinding private constructor(val root: View) {

    /**
     * requireViewById throws when the inflated layout lacks the id, so a layout and binding
     * mismatch fails at inflate time rather than later.
     */
    val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    val tvContent: TextView = root.requireViewById(R.id.tvContent)
    val tvExtra: TextView = root.requireViewById(R.id.tvExtra)

    companion object {
        // When attachToParent is true and parent is non-null, LayoutInflater returns the parent,
        // so root is the parent and the three views are searched in its whole tree.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            HhHomeLayoutPrivilegeChildCommonItemBinding(
                inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, attachToParent)
            )
    }
}
