package com.didi.tools.ultron.integration

import android.content.Context
import com.didichuxing.apollo.sdk.ApolloClient

/** Async init of Ultron needs the remote toggle and the locally cached switch. */
object AsyncInitConfig {
    private const val KEY_APOLLO_TOGGLE = "ultron_lazy_init"

    @Volatile
    private var localEnabled = true

    /** Reads the cached switch (and starts following the toggle); call once at start. */
    fun init(context: Context) {
        localEnabled = UltronUtils.loadCachedEnableAsync(context)
    }

    fun isEnabled(): Boolean = ApolloClient.getToggle(KEY_APOLLO_TOGGLE).allow()

    fun isLocalEnabled(): Boolean = localEnabled
}
