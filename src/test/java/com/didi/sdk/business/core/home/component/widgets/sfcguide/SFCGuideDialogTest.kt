/*
 * Checks the SFC guide dialog fragment. SFCGuideDialog.show takes only a listener, not an
 * activity, yet the dialog ends up in the fragment manager of the activity built just before. The
 * known button calls the listener once and then dismisses. The dialog is not cancelable, and it is
 * restored when its activity is recreated.
 */
package com.didi.sdk.business.core.home.component.widgets.sfcguide

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCGuideDialogTest {
    @Test
    fun knownButtonCallsTheListenerThenDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicks = 0
        SFCGuideDialog.show(object : SFCGuideDialog.OnOperateListener {
            override fun onClickIKnown() {
                clicks++
            }
        })
        activity.supportFragmentManager.executePendingTransactions()
        // Idling the main looper lets any work posted by show run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SFCGuideDialog>().single()
        assertFalse(dialog.isCancelable)
        dialog.requireDialog().findViewById<android.view.View>(R.id.hh_home_guide_dialog_known_btn)!!.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, clicks)
        // isAdded false confirms that the dismissal was applied by the executePendingTransactions
        // call above.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun shownGuideIsRecreatedWithItsActivity() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SFCGuideDialog.show(object : SFCGuideDialog.OnOperateListener {
            override fun onClickIKnown() {}
        })
        controller.get().supportFragmentManager.executePendingTransactions()
        controller.recreate()
        // Exactly one guide exists after recreation: the restored instance, with no duplicate
        // added.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is SFCGuideDialog })
    }
}
