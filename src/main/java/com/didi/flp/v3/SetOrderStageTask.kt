/*
 * Runnable that passes the order stage value to JniUtils.setOrderStage when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetOrderStageTask(val orderStage: Int) : Runnable {

    override fun run() {
        JniUtils.setOrderStage(orderStage)
    }
}
