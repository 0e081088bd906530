/*
 * Runnable that passes a navigation stop flag to JniUtils.setNaviStop when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetNaviStopTask(val flag: Int) : Runnable {

    override fun run() {
        JniUtils.setNaviStop(flag)
    }
}
