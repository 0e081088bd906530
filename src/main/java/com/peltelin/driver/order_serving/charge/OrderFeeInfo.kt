/*
 * Holds one order's real-time fee; ChargeFeeHandler keys it by orderId.
 */
package com.peltelin.driver.order_serving.charge

/**
 * 订单实时费用
 */
class OrderFeeInfo {
    var orderId: String? = null

    /** 服务器时间戳 */
    var timestamp: Int = 0

    var totalFee: String? = null

    var fee: Double = 0.0
}
