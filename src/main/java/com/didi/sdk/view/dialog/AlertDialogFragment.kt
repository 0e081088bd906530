package com.didi.sdk.view.dialog

import android.view.View
import androidx.fragment.app.DialogFragment

/** A dialog fragment whose buttons report to an OnDialogClickListener. */
open class AlertDialogFragment : DialogFragment() {

    interface OnDialogClickListener {
        fun onClick(alertDialogFragment: AlertDialogFragment, view: View?)
    }
}
