/*
 * Exposes one static check that reads a named toggle through ApolloProvider and returns whether
 * that toggle allows.
 */
package com.didi.sdk.business.core.broadorder.view.util

import com.didi.sdk.business.api.ApolloProvider
import kotlin.jvm.JvmStatic

object BroadOrderResultApollo {

    private const val TAG = "BroadOrderResultApollo"

    @JvmStatic
    fun allowTrack(): Boolean {
        // The toggle is fetched with false as its default value.
        val toggle = ApolloProvider.getInstance().getToggle("hhdriver_broadorder_result_notify_perf_track", false)
        return toggle.allow()
    }
}
