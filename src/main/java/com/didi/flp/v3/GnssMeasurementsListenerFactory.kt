/*
 * Each invocation builds a new GnssMeasurementsListener; visible only within this file.
 */
package com.didi.flp.v3

private object GnssMeasurementsListenerFactory : () -> GnssMeasurementsListener {
    override fun invoke(): GnssMeasurementsListener {
        return GnssMeasurementsListener()
    }
}
