package com.didi.sdk.keyreport.userexp.entry

/** Server answer of the experience-comment calls. */
class ExpPostCommentEntry {
    var errno: Int = 0
    var errmsg: String? = null
}
