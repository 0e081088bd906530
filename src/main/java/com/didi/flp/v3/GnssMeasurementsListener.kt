/*
 * Wraps each measurement string, null included, in a GnssMeasurementsTask posted to
 * eskfWorkThreadDispatcher.
 */
package com.didi.flp.v3

import sensor.StringEventListener

class GnssMeasurementsListener : StringEventListener {
    override fun onEvent(eventArgs: String?) {
        eskfWorkThreadDispatcher
            .post(GnssMeasurementsTask(eventArgs))
    }
}
