/*
 * Builds a plain alert dialog from the ContentEvaluate stored under data_evaluate in the
 * arguments, titled with its icon text and showing its explanation. The dialog's dismissal is
 * forwarded to a listener set from outside.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate

/**
 * Shows one satisfaction option of an order ("data_evaluate", "is_evaluated", "order_id" in the
 * arguments); tells its dismiss listener when it closes.
 */
class ContentEvaluateDialogFragment : DialogFragment() {

    /**
     * This is a plain field, not saved with the fragment's state. After the fragment is
     * re-created, it stays null until it is set again.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or wrongly typed argument gives null here. The dialog then opens with no title
        // or message rather than failing.
        val evaluate = arguments?.getSerializable("data_evaluate") as? ContentEvaluate
        return AlertDialog.Builder(requireContext())
            .setTitle(evaluate?.iconText)
            .setMessage(evaluate?.explainText)
            .setPositiveButton(R.string.hh_main_evaluate_dialog_close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The outside listener is told after the fragment's own dismiss handling has run.
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
