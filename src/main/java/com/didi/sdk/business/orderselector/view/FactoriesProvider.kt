/*
 * Supplies, as a callable object, a map from order tab type to view model with one HH_SELECTOR
 * entry.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.constants.OrderTabType

internal object FactoriesProvider : () -> Map<OrderTabType, HhSelectorViewModel> {
    override fun invoke(): Map<OrderTabType, HhSelectorViewModel> {
        // Each invoke builds a fresh map and a new HhSelectorViewModel.
        return mapOf(OrderTabType.HH_SELECTOR to HhSelectorViewModel())
    }

}
