/*
 * Interceptor that throws IOException while enabled is true and the process lifecycle is below
 * STARTED, so the call fails before it reaches the network.
 */
package com.didi.sdk.foundation.net.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.sdk.foundation.net.NetExecutor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * While enabled, requests made when the app has no started activity fail instead of going out.
 */
object BackgroundNetInterceptor : Interceptor {
    @Volatile
    var enabled = false
        set(value) {
            field = value
            // Only setting true registers it with NetExecutor. Setting false just clears the flag,
            // and the registered interceptor then lets calls through.
            if (value) NetExecutor.addInterceptor(this)
        }

    private fun inBackground(): Boolean =
        !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (enabled && inBackground()) {
            throw IOException("Request blocked in background: " + chain.request().url())
        }
        return chain.proceed(chain.request())
    }
}
