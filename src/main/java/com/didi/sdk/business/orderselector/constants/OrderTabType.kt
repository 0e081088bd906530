package com.didi.sdk.business.orderselector.constants

/** The same tab types as the core order selector's. */
typealias OrderTabType = com.didi.sdk.business.core.orderselector.constants.OrderTabType
