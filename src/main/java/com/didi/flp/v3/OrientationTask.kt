/*
 * Carries three orientation components and one time value, passing them unchanged to
 * JniUtils.updateOrientation when run by eskfWorkThreadDispatcher.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class OrientationTask(private val x: Float,
                               private val y: Float,
                               private val z: Float,
                               private val timeStamp: Long) : Runnable {
    override fun run() {
        JniUtils.updateOrientation(x, y, z, timeStamp)
    }
}
