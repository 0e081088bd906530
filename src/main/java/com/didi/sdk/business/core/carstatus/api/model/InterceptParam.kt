package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback

/**
 * An intercept with the callbacks its handling answers.
 */
class InterceptParam(
    val model: InterceptModel?,
    val dialogCallback: DialogServiceProvider.DialogCallback? = null,
    val faceVerifyCallback: IDiFaceVerifyResultCallback? = null
)
