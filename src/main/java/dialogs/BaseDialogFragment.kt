/*
 * Applies a DialogConfig to this dialog fragment in two steps: setDialogConfig stores it and sets
 * isCancelable at once, and onStart, after the dialog exists, applies outside-touch cancelling
 * and, when set, the window size. With no config, onStart leaves the dialog unchanged.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog fragment whose window follows a DialogConfig (cancel rules and size). */
open class BaseDialogFragment : DialogFragment() {

    class DialogConfig(val cancelable: Boolean, val canceledOnTouchOutside: Boolean, val width: Int, val height: Int) {
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            /**
             * 0 means unset; onStart resizes only when both width and height are nonzero, so
             * setting just one has no effect.
             */
            private var width = 0
            private var height = 0
            fun setCancelable(value: Boolean) = apply { cancelable = value }
            fun setCanceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
            fun setWidth(value: Int) = apply { width = value }
            fun setHeight(value: Int) = apply { height = value }
            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }

    private var config: DialogConfig? = null

    fun setDialogConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.cancelable
    }

    override fun onStart() {
        super.onStart()
        val c = config ?: return
        dialog?.setCanceledOnTouchOutside(c.canceledOnTouchOutside)
        if (c.width != 0 && c.height != 0) dialog?.window?.setLayout(c.width, c.height)
    }
}
