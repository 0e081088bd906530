package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor

/**
 * Checks a server answer for an online-state intercept and handles it.
 */
class OnlineStateBusinessService private constructor() {

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance(): OnlineStateBusinessService = INSTANCE
    }

    /** Returns true when data is an intercept that was handled (shown to the driver). */
    fun checkOnline(data: Any?): Boolean {
        val model = data as? InterceptModel ?: return false
        return CommonInterceptProcessor.handleIntercept(InterceptParam(model))
    }
}
