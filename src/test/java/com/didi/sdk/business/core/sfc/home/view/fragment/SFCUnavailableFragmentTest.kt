/*
 * Checks that SFCUnavailableFragment follows data set on HomeContainerManager after it is
 * attached. It shows the model's detail text, hides the action view and uses the reported title
 * bar height as its top margin. The main looper is idled before the views are read, so any posted
 * updates have run.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.model.HomeSfcModel
import com.didi.sdk.business.core.sfc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCUnavailableFragmentTest {

    @Test
    fun showsDetailTextAndFollowsTitleBar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SFCUnavailableFragment.newInstance()).commitNow()
        val model = HomeSfcModel().apply { detail = HomeSfcModel.Detail().apply { text = "closed here" } }
        HomeContainerManager.getInstance().setSfcData(null, model)
        // 33 is the title bar height and must reappear unchanged as the empty container's top
        // margin.
        HomeContainerManager.getInstance().notifyTitleBarHeightChanged(33)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.requireViewById<View>(R.id.empty_container)
        assertEquals("closed here", activity.requireViewById<TextView>(R.id.message).text.toString())
        // The model's detail sets only text, and the action view is expected to stay hidden.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.action).visibility)
        assertEquals(33, (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }
}
