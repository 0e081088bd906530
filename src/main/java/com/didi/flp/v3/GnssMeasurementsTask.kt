/*
 * Forwards a measurement string to JniUtils.setGNSSMeasurements when run; a null string is dropped
 * without any call.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GnssMeasurementsTask(private val measurements: String?) : Runnable {
    override fun run() {
        measurements?.let {
            JniUtils.setGNSSMeasurements(it)
        }
    }
}
