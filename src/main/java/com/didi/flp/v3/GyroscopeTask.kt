/*
 * Makes the same JniUtils.updateGyroscope call as GyroscopeAltTask; VdrSensorListener posts it for
 * the second gyro stream.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GyroscopeTask(private val values: FloatArray,
                             private val localTimeMs: Long,
                             private val timeStampMs: Long) : Runnable {
    override fun run() {
        JniUtils.updateGyroscope(values, localTimeMs, timeStampMs)
    }
}
