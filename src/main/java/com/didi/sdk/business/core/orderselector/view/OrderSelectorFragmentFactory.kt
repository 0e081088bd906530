package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment

class OrderSelectorFragmentFactory {

    // Left untyped so the map keeps the anonymous creator type and its concrete fragment result
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : FragmentCreator {
                // Builds a new fragment on every call; nothing is cached between calls.
                override fun create() = InstantListFragment()
            }
        )
    }

    interface FragmentCreator {
        fun create(): Fragment
    }

    /**
     * Returns null for any tab type with no creator in the map; only HH_SELECTOR has one.
     */
    fun createFragment(tabType: OrderTabType): InstantListFragment? {
        return factories[tabType]?.create()
    }
}
