package com.didi.sdk.business.core.broadorder.api

/** The broad-order module: set up once from the app with its config. */
class BroadOrderManager private constructor() {

    companion object {
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance(): BroadOrderManager = INSTANCE
    }

    var config: BroadOrderBusinessConfig? = null
        private set

    fun init(config: BroadOrderBusinessConfig) {
        this.config = config
    }
}
