package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.CarStatusModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor

/**
 * The driver's car status (online or not) and the entry for intercepts.
 */
class CarStatusManager private constructor() {

    companion object {
        private val INSTANCE = CarStatusManager()

        @JvmStatic
        fun getInstance(): CarStatusManager = INSTANCE
    }

    /** 0 is offline. */
    fun isOnline(): Boolean = OnlineStateServiceProvider.getOnlineState() != 0

    /** The car can take orders (and speak them) only while online. */
    fun isAvailable(): Boolean = isOnline()

    /** Handles the intercept the model carries; returns whether it was handled. */
    fun submit(model: CarStatusModel?): Boolean {
        model ?: return false
        return CommonInterceptProcessor.handleIntercept(
            InterceptParam(model.interceptModel, model.dialogCallback, model.faceVerifyCallback)
        )
    }
}
