/*
 * Returns ActivityService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceProvider {
    val activityService: ActivityService
        get() = ActivityService.getInstance()
}
