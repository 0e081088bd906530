/*
 * Holds the background location report switch. It starts as true and is updated by the remote
 * toggle callback to the toggle's allow() value, or to false when the toggle is null.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ApolloToggles
import com.didichuxing.apollo.sdk.Toggle

object LocationReportControlApollo {

    private var backgroundReportEnabled = true

    init {
        ApolloToggles.getInstance().getToggle("hhdriver_background_location_report_switch", true) { applySwitch(it) }
    }

    private fun applySwitch(toggle: Toggle?) {
        backgroundReportEnabled = toggle?.let { it.allow() } ?: false
    }

    fun getBackgroundLocationReportApollo(): Boolean = backgroundReportEnabled
}
