package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.OnlineStateServiceProvider

/**
 * Hands the driver's current online state (0 offline) to whoever asks.
 */
class OnlineStateBusinessServiceProvider private constructor() {

    companion object {
        @JvmField
        val INSTANCE = OnlineStateBusinessServiceProvider()
    }

    /** The current online state. */
    fun getOnlineState(): Int = OnlineStateServiceProvider.getOnlineState()
}
