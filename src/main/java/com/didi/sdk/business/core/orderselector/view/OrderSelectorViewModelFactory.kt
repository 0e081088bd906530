/*
 * Resolves an order tab type to its view model, obtained through a ViewModelProvider scoped to the
 * caller's owner. The lazy map holds only HH_SELECTOR, so other tabs get null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    interface ViewModelCreator {
        fun createViewModel(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }

    // Left untyped so the map keeps the anonymous creator type and its concrete view model result
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : ViewModelCreator {
                // ViewModelProvider returns the instance already stored for this owner, so
                // repeated calls reuse one view model per owner.
                override fun createViewModel(owner: ViewModelStoreOwner): InstantOrderListViewModel =
                    ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
            }
        )
    }

    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? =
        factories[tabType]?.createViewModel(owner)
}
