package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows dialogs and other fragments on a fragment manager. */
class FragmentShower private constructor() {

    companion object {
        @JvmField
        val instance = FragmentShower()

        @JvmStatic
        fun getInstance(): FragmentShower = instance
    }

    /** Returns whether the fragment was shown; nothing is shown without a manager or after its state was saved. */
    fun show(fragmentManager: FragmentManager?, fragment: Fragment?, priority: Int): Boolean {
        if (fragmentManager == null || fragment == null || fragmentManager.isStateSaved || fragment.isAdded) {
            return false
        }
        val tag = fragment.javaClass.name
        if (fragment is DialogFragment) {
            fragment.show(fragmentManager, tag)
        } else {
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
        }
        return true
    }

    fun showFragment(fragmentManager: FragmentManager?, fragment: Fragment?, priority: Int): Boolean =
        show(fragmentManager, fragment, priority)
}

fun getFragmentRouter(): FragmentShower = FragmentShower.getInstance()
