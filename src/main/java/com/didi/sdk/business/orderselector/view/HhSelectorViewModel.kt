package com.didi.sdk.business.orderselector.view

/** The order selector's tab view model, under its other name. */
typealias HhSelectorViewModel = com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel
