/*
 * Declares what a business module provides to report whether an order flow is intercepted and to
 * pass on button clicks from its intercept dialog.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {
    fun isIntercepted(): Boolean
    fun proxyInterceptDialogListener(listener: OnDialogListener?)

    interface OnDialogListener {
        /**
         * 点击了拦截弹框上的按钮
         */
        fun onButtonClick(type: Int, bundle: Bundle)
    }

    companion object {
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }
}
