package com.didi.sdk.business.core.orderselector.view.instant_list

import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity

/** The view model of the instant-order tab. */
class InstantOrderListViewModel : OrderSelectorActivity.TabViewModel()
