package com.didi.sdk.business.view.tools

import android.view.View

/** Sets the backgrounds of the app's buttons. */
object BackgroundTools {
    /** The drawable gives the button its shape and colours; disabled buttons take no taps. */
    @JvmStatic
    fun setButtonBackground(view: View?, drawableRes: Int, disabled: Boolean, style: Int) {
        view ?: return
        view.setBackgroundResource(drawableRes)
        view.isEnabled = !disabled
    }
}
