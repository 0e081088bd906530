package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ApolloProvider

/** Whether the home page logs the exposure of its marketing resources (Apollo toggle, off by default). */
object ConfigSwitch {
    private const val TOGGLE = "hh_home_mkt_resource_log"

    @JvmStatic
    fun isEnabled(): Boolean = ApolloProvider.getInstance().getToggle(TOGGLE, false).allow()
}
