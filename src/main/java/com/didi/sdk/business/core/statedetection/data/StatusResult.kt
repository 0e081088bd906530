package com.didi.sdk.business.core.statedetection.data

/** Where a state detection stands, as the screen shows it. */
enum class StatusResult {
    Loading, Success, Failure, Timeout
}
