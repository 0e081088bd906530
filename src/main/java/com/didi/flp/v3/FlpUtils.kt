/*
 * Passes through the order id held in FlpContext, unchanged.
 */
package com.didi.flp.v3

import com.didi.flp.v2.FlpContext

object FlpUtils {
    /**
     * 当前乘客订单号
     */
    @JvmStatic
    fun getOrderIdCustomer(): String? = FlpContext.orderId
}
