/*
 * A LinearLayout title bar whose title text and back button are looked up among its children by
 * id.
 */
package com.peltelin.driver.gsui.more.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R

/** A page's title bar: its back button and its title (titleView). */
class SettingsTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Sets the title, makes the back button visible and attaches the given listener to it.
     */
    fun setTitleHasBack(title: String, backListener: View.OnClickListener) {
        // requireViewById throws if the id is not in this view's tree.
        requireViewById<TextView>(R.id.titleView).text = title
        requireViewById<View>(R.id.titleBackBtn).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(backListener)
        }
    }
}
