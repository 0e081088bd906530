package com.didi.sdk.tools.widgets.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window (size, cancelling, placement) is set by a Config.
 */
open class SimpleBaseDialogFragment : DialogFragment() {

    private var config = Config()

    /**
     * width/height: a size in px, or -1 (match parent) / -2 (wrap content);
     * showMode: 1 bottom sheet, 2 full screen, anything else centred.
     */
    class Config {
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = true
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var showMode: Int = 0

        companion object {
            inline fun build(block: Config.() -> Unit): Config = Config().apply(block)
        }
    }

    fun applyConfig(config: Config) {
        this.config = config
        isCancelable = config.cancelable
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        applyWindow()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        applyWindow()
    }

    private fun applyWindow() {
        val window = dialog?.window ?: return
        window.setLayout(config.width, config.height)
        window.setGravity(
            when (config.showMode) {
                1 -> Gravity.BOTTOM
                2 -> Gravity.FILL
                else -> Gravity.CENTER
            }
        )
    }
}
