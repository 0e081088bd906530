/*
 * Asks whether grey styling applies, answering through one of two Callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

/**
 * 请求是否需要进行变灰
 */
interface GreyStyleFlagRequest {
    interface Callback {
        fun onNeedApplyGreyStyle()
        fun onNoNeedApplyGreyStyle()
    }

    fun request(callback: Callback)
}
