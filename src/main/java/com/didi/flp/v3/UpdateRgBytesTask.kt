/*
 * Runnable that passes RG bytes, with the whole array's size as the length, to
 * JniUtils.updateRgBytes.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class UpdateRgBytesTask(val data: ByteArray) : Runnable {

    override fun run() {
        JniUtils.updateRgBytes(data, data.size)
    }
}
