/*
 * Runnable that reads the device model and passes it to JniUtils, using an empty string when the
 * model is null.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import s30.DeviceInfo

class SetDeviceModelTask : Runnable {

    companion object {
        val instance = SetDeviceModelTask()
    }

    override fun run() {
        val model = DeviceInfo.model()
        JniUtils.setDeviceModel(model ?: "")
    }
}
