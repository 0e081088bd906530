package com.didi.sdk.business.core.carstatus.api

/**
 * The online state last handed to the permission SDK.
 */
class fortyfivexztxtrjyl private constructor() {

    companion object {
        private val INSTANCE = fortyfivexztxtrjyl()

        @JvmStatic
        fun fortyfiveextqh(): fortyfivexztxtrjyl = INSTANCE
    }

    @Volatile
    var onlineState: Int = 0
        private set

    fun fortyfiveuvwku(state: Int) {
        onlineState = state
    }
}
