package com.didi.unifylogin.base.model

/**
 * What one login flow has gathered so far, handed between its screen and presenter.
 */
class FragmentMessenger {
    var phone: String? = null
    var encryptedPhone: String? = null
    var countryCode: String? = null
    var token: String? = null
    var verifyCode: String? = null
    var prompt: String? = null
    var voiceSupport: Boolean = false
}
