/*
 * Holds a gyroscope sample and its two times for JniUtils.updateGyroscope; VdrSensorListener posts
 * it for the primary gyro stream.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GyroscopeAltTask(private val values: FloatArray,
                                private val localTimeMs: Long,
                                private val timeStampMs: Long) : Runnable {
    override fun run() {
        JniUtils.updateGyroscope(values, localTimeMs, timeStampMs)
    }
}
