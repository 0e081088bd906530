package com.peltelin.driver.order_serving.modifydeparture.model

/** Push: the passenger changed the departure of an order. */
data class ModifyDepartureMsg(
    val orderId: String? = null,
    val modifyId: String? = null
)
