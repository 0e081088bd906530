/*
 * Checks the shared behaviour of CommonPopWindow through a small subclass that supplies its hooks:
 * tip text goes through formatTipText, show returns a non-focusable popup that can be touched
 * outside, a second show hands back the same window, and dismissIfShowing closes it.
 */
package com.kf.universal.pay.onecar.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonPopWindowTest {

    /**
     * Only the hooks are overridden: the layout, outside touchability, the fixed x and y offsets
     * and the tip formatting. Everything else comes from CommonPopWindow.
     */
    class TipPop(context: Context) : CommonPopWindow(context) {
        override fun getLayoutId() = R.layout.pay_common_pop_window
        override fun isOutsideTouchable() = true
        override fun getXOffset(anchor: View) = 5
        override fun getYOffset(anchor: View) = -10
        override fun formatTipText(text: String): CharSequence = "[$text]"
    }

    @Test
    fun showsOnceAsNonFocusableDropDownAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        // The anchor is placed in the activity's content view because a drop-down popup needs an
        // anchor attached to a window.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 100) })
        val pop = TipPop(activity)
        pop.setTipText("tip")
        // setTipText passes the text through formatTipText, so "tip" is shown as "[tip]".
        assertEquals("[tip]", pop.view.findViewById<TextView>(R.id.pay_tips_text)!!.text.toString())

        val window = pop.show(anchor)
        assertTrue(window.isShowing)
        assertFalse(window.isFocusable)
        assertTrue(window.isOutsideTouchable)
        // Showing again while already shown returns the same window rather than opening a second
        // one.
        assertSame(window, pop.show(anchor))
        pop.dismissIfShowing()
        assertFalse(window.isShowing)
    }
}
