package com.didi.sdk.business.core.broadorder.model

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI

/** A broad order held in the cache until it is posted, striven for or expired (expireAt in ms). */
class BroadOrder(private val id: String, private val expireAt: Long) : BroadOrderI {

    override fun getOrderId(): String = id

    fun orderId(): String = id

    fun isExpired(): Boolean = System.currentTimeMillis() >= expireAt
}
