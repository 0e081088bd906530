/*
 * Turns the closing of the feedback dialog into a refresh of the evaluation component's data.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackDialogFragment
import java.lang.ref.WeakReference

/** Reloads the evaluation card once the feedback form closes. */
class FeedbackCallback(component: EvaluateComponent) : FeedbackDialogFragment.Callback {
    /**
     * The component is held weakly so that an open dialog does not keep it alive.
     */
    private val componentRef = WeakReference(component)

    override fun onDismiss() {
        // If the component has already been collected, the dismissal does nothing.
        componentRef.get()?.refreshEvaluateData()
    }
}
