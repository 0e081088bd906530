/*
 * Holds push settings as read-only properties: the Application, the push host, the
 * needHandleKickOffError flag and an optional callback. The companion build function runs a
 * configuration block on a fresh Builder and then builds it. The callback supplies extra upload
 * parameters and the titles for connecting, connected and disconnected notifications.
 */
package com.didi.sdk.business.api.fortyfivehteiibf

import android.app.Application

class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?
) {

    companion object {
        fun build(block: Builder.() -> Unit): PushConfig {
            return Builder().also(block).build()
        }
    }

    class Builder {

        private var callback: Callback? = null

        private var needHandleKickOffError = false

        /**
         * This has no default, so build throws UninitializedPropertyAccessException unless setApp
         * ran first.
         */
        private lateinit var app: Application

        private var pushHost: String = ""

        /**
         * Each setter returns this Builder, so calls can be chained.
         */
        fun setApp(app: Application) = apply { this.app = app }

        fun setPushHost(pushHost: String) = apply { this.pushHost = pushHost }

        fun setNeedHandleKickOffError(need: Boolean) = apply {
            this.needHandleKickOffError = need
        }

        fun setCallback(callback: Callback) = apply { this.callback = callback }

        fun build() = PushConfig(app, pushHost, needHandleKickOffError, callback)
    }

    interface Callback {

        fun getExtraPushUploadParams(): Map<String, Any>?

        fun getNotificationConfigProvider(): NotificationConfigProvider
    }

    interface NotificationConfigProvider {

        fun getPushConnectingTitle(): String

        fun getPushConnectedTitle(): String

        fun getPushDisconnectedTitle(): String
    }
}
