/*
 * Reports a click on the trip-end evaluation card as one tracking event whose state_evaluate
 * attribute carries the given value.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.OmegaTracker

/** Tracking of the trip-end evaluation card. */
object EvaluateTracker {
    fun trackEvaluateClick(stateEvaluate: Int) {
        OmegaTracker.getInstance().trackEvent("hh_trip_end_evaluate_ck", mapOf("state_evaluate" to stateEvaluate))
    }
}
