/*
 * onCreate puts an id-tagged container in the content view, asks the view-model factory for the
 * selector tab's model, and on first creation adds the tab's fragment into that container.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.orderselector.constants.OrderTabType

/** The order selector: shows the tab of its type, with the tab's view model. */
class OrderSelectorActivity : FragmentActivity() {

    /** The view model of one tab. */
    abstract class TabViewModel : ViewModel()

    var tabViewModel: TabViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A generated id lets the fragment manager find the container when it restores fragments
        // after a recreation.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Runs on every creation, recreations included; other code reads the model through
        // tabViewModel.
        tabViewModel = OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, this)
        // After a recreation the fragment manager restores the fragment itself, so adding here
        // again would put two in the container.
        if (savedInstanceState == null) {
            OrderSelectorFragmentFactory().createFragment(OrderTabType.HH_SELECTOR)?.let {
                // commitNow attaches the fragment before onCreate returns. When the factory gives
                // null, the container stays empty.
                supportFragmentManager.beginTransaction().add(container.id, it).commitNow()
            }
        }
    }
}
