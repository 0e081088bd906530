/*
 * Shared stateless click listener that only dismisses the dialog it was clicked in, so one
 * instance can serve every dialog.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.didi.sdk.view.dialog.AlertDialogFragment

internal object DismissDialogListener : AlertDialogFragment.OnDialogClickListener {
    override fun onClick(alertDialogFragment: AlertDialogFragment, view: View?) {
        alertDialogFragment.dismiss()
    }
}
