/*
 * Caches one fee record per order id, and callers read it back by id.
 */
package com.peltelin.driver.order_serving.charge

import java.util.concurrent.ConcurrentHashMap

/**
 * 保存每个订单最新的实时费用（较旧时间戳的推送不覆盖较新的）
 */
object ChargeFeeHandler {

    private val fees = ConcurrentHashMap<String, OrderFeeInfo>()

    fun handleFee(info: OrderFeeInfo) {
        // A record without an order id is ignored.
        val orderId = info.orderId ?: return
        // merge runs atomically per key. With stored timestamp 100, a new record at 100 replaces
        // it, since ties go to the newer arrival, while one at 99 is dropped.
        fees.merge(orderId, info) { old, new -> if (new.timestamp >= old.timestamp) new else old }
    }

    /**
     * Returns null for an order that has had no fee record.
     */
    fun getFee(orderId: String): OrderFeeInfo? = fees[orderId]
}
