/*
 * Runnable that passes the order start flag and order id to JniUtils.setOrderId.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetOrderIdTask(val orderStartFlag: Int, val orderId: String) : Runnable {

    override fun run() {
        JniUtils.setOrderId(orderStartFlag, orderId)
    }
}
