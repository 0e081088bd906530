package com.peltelin.driver.app

import com.didi.sdk.business.api.LoginInfo

/**
 * The app's own view of the session.
 */
object AppInfo {

    /** The login token, or "" when no one is signed in. */
    @JvmStatic
    fun getToken(): String = LoginInfo.getInstance().token ?: ""
}
