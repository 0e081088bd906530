/*
 * Carries the Application for broad-order business setup, built through a Builder that build
 * configures with a lambda.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(
    val app: Application
) {

    companion object {
        inline fun build(block: Builder.() -> Unit): BroadOrderBusinessConfig {
            return Builder().apply { block() }.build()
        }
    }

    class Builder {

        /**
         * Uses lateinit, so build() throws if app(...) was never called on this Builder.
         */
        private lateinit var app: Application

        fun app(app: Application): Builder {
            this.app = app
            return this
        }


        fun build(): BroadOrderBusinessConfig {
            return BroadOrderBusinessConfig(
                app = app
            )
        }
    }

}
