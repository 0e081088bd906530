package com.didi.sdk.business.core.msg.api.settings

/** Message-center tracking. */
object MsgTracker {
    /** Where tracking goes. */
    interface ITrackerDelegate
}
