/*
 * Checks under Robolectric that the factory returns a fragment for the HH_SELECTOR tab. It also
 * checks that the InstantListFragment hosted by a set-up OrderSelectorActivity gets the activity's
 * own tab view model.
 */
package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderSelectorActivityTest {
    @Test
    fun selectorTabGetsItsFragmentAndSharedViewModel() {
        assertNotNull(OrderSelectorFragmentFactory().createFragment(OrderTabType.HH_SELECTOR))
        val activity = Robolectric.buildActivity(OrderSelectorActivity::class.java).setup().get()
        // single() fails unless setup attached exactly one InstantListFragment, so the test also
        // requires exactly one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InstantListFragment>().single()
        // the tab's view model comes from the activity's store, through the lazy store producer
        assertSame(activity.tabViewModel, fragment.viewModel)
    }
}
