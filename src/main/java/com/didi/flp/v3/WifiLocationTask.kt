/*
 * Defers one DidiWifiLocation to JniUtils.updateWifiLocation, passing the same object reference
 * when the task runs.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

internal class WifiLocationTask(private val location: DidiWifiLocation) : Runnable {
    override fun run() {
        JniUtils.updateWifiLocation(location)
    }
}
