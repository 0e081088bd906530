package com.didi.sdk.foundation.passport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Passport server answer. */
class LoginResponse : BaseNetResponse()
