package com.didi.sdk.keyreport.userexp.entry

/** Body of a car-circle like or unlike. */
class ExpGreatRequest
