/*
 * One process-wide set of listeners; copy-on-write lets it be iterated while listeners are added
 * or removed.
 */
package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 支付状态的监听者
 */
object PayServiceProviderImpl {

    interface PayStatusListener {
        fun onPayStatus(oid: String, isPaid: Boolean, msg: String)
    }

    val listeners = CopyOnWriteArraySet<PayStatusListener>()
}
