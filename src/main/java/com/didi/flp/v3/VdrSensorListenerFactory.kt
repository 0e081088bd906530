/*
 * Each invocation builds a new default VdrSensorListener; visible only within this file.
 */
package com.didi.flp.v3

private object VdrSensorListenerFactory : () -> VdrSensorListener {
    override fun invoke(): VdrSensorListener {
        return VdrSensorListener()
    }

}
