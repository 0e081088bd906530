package com.didi.sdk.business.core.broadorder.api.model

/** An order that a filter may match. */
interface FilterOrderI {
    fun getOrderId(): String?
}
