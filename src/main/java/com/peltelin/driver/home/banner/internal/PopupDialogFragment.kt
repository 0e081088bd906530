package com.peltelin.driver.home.banner.internal

import androidx.fragment.app.DialogFragment

/** A popup of the home page; closes alone or together with every open popup. */
internal class PopupDialogFragment : DialogFragment() {

    fun closeAll() {
        open.toList().forEach { close(it) }
    }

    override fun onStart() {
        super.onStart()
        open.add(this)
    }

    override fun onDestroy() {
        open.remove(this)
        super.onDestroy()
    }

    companion object {
        private val open = LinkedHashSet<PopupDialogFragment>()

        fun close(fragment: PopupDialogFragment) {
            open.remove(fragment)
            if (fragment.isAdded) fragment.dismissAllowingStateLoss()
        }
    }
}
