package com.didi.sdk.keyreport.unity.fromserver

/** Server answer of the event vote detail. */
class EventVoteDetail {
    var errno: Int = 0
    var errmsg: String? = null
}
