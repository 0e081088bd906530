package com.didi.sdk.keyreport.userexp.entry

/** Body of a car-circle comment post. */
class ExpPostCommentRequest
