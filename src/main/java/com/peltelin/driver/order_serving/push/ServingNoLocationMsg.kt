package com.peltelin.driver.order_serving.push

/**
 * 991005 指令：服务中订单无定位
 */
data class ServingNoLocationMsg(
    val oid: String? = null,
    val orderStatus: Int? = null
)
