/*
 * Shows the satisfaction form as an alert dialog. The FeedbackSatisfaction under
 * data_feedbackSatisfaction supplies the title and one list row per option's icon text. Closing
 * the dialog reaches the Callback, which FeedbackCallback uses to reload the evaluation card.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction

/**
 * The satisfaction form of an order not evaluated yet ("data_feedbackSatisfaction", "order_id" in
 * the arguments): its title and options; tells its callback when it closes.
 */
class FeedbackDialogFragment : DialogFragment() {

    interface Callback {
        fun onDismiss()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val satisfaction = arguments?.getSerializable("data_feedbackSatisfaction") as? FeedbackSatisfaction
        // With no argument or a null list, the dialog has no rows. An option without icon text
        // becomes an empty row; for example, options with texts A, null and C give the rows A,
        // empty, C.
        val options = satisfaction?.contentEvaluateCollection.orEmpty().map { it.iconText ?: "" }
        return AlertDialog.Builder(requireContext())
            .setTitle(satisfaction?.titleEvaluate)
            .setItems(options.toTypedArray(), null)
            .setPositiveButton(R.string.hh_main_evaluate_dialog_close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling each time the dialog closes.
        callback?.onDismiss()
    }
}
