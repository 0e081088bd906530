/*
 * Bundles an InterceptModel with an optional dialog callback and an optional face-verify callback
 * for CarStatusManager.submit. The constructor is private, so instances come from Builder: set
 * either callback, then call build with the intercept model, which may be null.
 */
package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback

/**
 * An intercept submitted to CarStatusManager, with its callbacks.
 */
class CarStatusModel private constructor(
    val interceptModel: InterceptModel?,
    val dialogCallback: DialogServiceProvider.DialogCallback?,
    val faceVerifyCallback: IDiFaceVerifyResultCallback?
) {

    class Builder {
        private var dialogCallback: DialogServiceProvider.DialogCallback? = null
        private var faceVerifyCallback: IDiFaceVerifyResultCallback? = null

        fun setDialogCallback(callback: DialogServiceProvider.DialogCallback?): Builder {
            dialogCallback = callback
            return this
        }

        fun setFaceVerifyCallback(callback: IDiFaceVerifyResultCallback?): Builder {
            faceVerifyCallback = callback
            return this
        }

        /**
         * The callbacks are read when build is called, so one Builder can build several models
         * that share them.
         */
        fun build(model: InterceptModel?): CarStatusModel =
            CarStatusModel(model, dialogCallback, faceVerifyCallback)
    }
}
