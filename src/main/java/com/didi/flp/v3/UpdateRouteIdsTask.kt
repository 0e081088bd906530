/*
 * Runnable that passes the route id array, which may be null, and the current route id to
 * JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class UpdateRouteIdsTask(val allRouteID: LongArray?, val currentRouteID: Long) : Runnable {

    override fun run() {
        JniUtils.updateRouteIds(allRouteID, currentRouteID)
    }
}
