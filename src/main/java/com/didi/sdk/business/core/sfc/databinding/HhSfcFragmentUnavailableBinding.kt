/*
 * Wraps the inflated unavailable layout; the icon, message and action views sit in the nested
 * Content, and inflate() is the only way to build one.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R

/** Inflates hh_sfc_fragment_unavailable and holds its views. */
class HhSfcFragmentUnavailableBinding private constructor(val root: View) {

    /**
     * Content looks its views up in the same root, so it only groups names and is not a separately
     * inflated layout.
     */
    class Content(root: View) {
        val icon: ImageView = root.requireViewById(R.id.icon)
        val message: TextView = root.requireViewById(R.id.message)
        val action: TextView = root.requireViewById(R.id.action)
    }

    val emptyContainer: View = root.requireViewById(R.id.empty_container)
    val content = Content(root)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            HhSfcFragmentUnavailableBinding(inflater.inflate(R.layout.hh_sfc_fragment_unavailable, null, false))
    }
}
