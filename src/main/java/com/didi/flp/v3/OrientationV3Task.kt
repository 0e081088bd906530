/*
 * Makes the same JniUtils.updateOrientation call as OrientationTask, with the same three float
 * components and one time value.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class OrientationV3Task(private val x: Float,
                               private val y: Float,
                               private val z: Float,
                               private val timeStamp: Long) : Runnable {
    override fun run() {
        JniUtils.updateOrientation(x, y, z, timeStamp)
    }
}
