package com.didi.sdk.business.core.orderselector.constants

/** The tabs of the order selector. */
enum class OrderTabType {
    HH_SELECTOR
}
