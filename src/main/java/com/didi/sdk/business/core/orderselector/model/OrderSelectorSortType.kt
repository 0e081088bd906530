package com.didi.sdk.business.core.orderselector.model

/** A way to sort the order list, shown by its name. */
class OrderSelectorSortType(
    val type: Int = 0,
    val name: String? = null
) {
    override fun toString(): String = name.orEmpty()
}
