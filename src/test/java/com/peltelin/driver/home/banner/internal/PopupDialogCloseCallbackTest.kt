/*
 * Checks PopupDialogCloseCallback with three PopupDialogFragments shown on one activity. Invoking
 * it with false removes only the fragment it was built for. Invoking it with true removes every
 * popup still shown, including the ones it was not built for.
 */
package com.peltelin.driver.home.banner.internal

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupDialogCloseCallbackTest {

    @Test
    fun falseClosesThisPopupTrueClosesAll() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popups = List(3) { PopupDialogFragment() }
        popups.forEachIndexed { i, popup -> popup.show(activity.supportFragmentManager, "popup$i") }
        // The looper idle lets the three shows commit, so all three are added before the first
        // close.
        shadowOf(Looper.getMainLooper()).idle()

        PopupDialogCloseCallback(popups[0]).invoke(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, true), popups.map { it.isAdded })

        PopupDialogCloseCallback(popups[1]).invoke(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, false), popups.map { it.isAdded })
    }
}
