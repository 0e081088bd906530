package com.didi.sdk.business.core.carstatus.api

/**
 * The online state last handed to the permission SDK.
 */
class PermissionOnlineState private constructor() {

    companion object {
        private val INSTANCE = PermissionOnlineState()

        @JvmStatic
        fun getInstance(): PermissionOnlineState = INSTANCE
    }

    @Volatile
    var onlineState: Int = 0
        private set

    fun update(state: Int) {
        onlineState = state
    }
}
