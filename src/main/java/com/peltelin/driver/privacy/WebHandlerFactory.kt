/*
 * A shared function-typed singleton supplies PrivacyProtocolManager.WebHandler objects, and each
 * invoke builds a new one.
 */
package com.peltelin.driver.privacy

internal class WebHandlerFactory : () -> PrivacyProtocolManager.WebHandler {
    companion object {
        @JvmField
        val INSTANCE = WebHandlerFactory()
    }

    override fun invoke(): PrivacyProtocolManager.WebHandler {
        return createWebHandler()
    }

    fun createWebHandler() = PrivacyProtocolManager.WebHandler()
}
