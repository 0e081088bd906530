/*
 * Minimal NetInitCallBack. Its request config exists but returns null headers and params, so
 * CommonReqHandle adds nothing; the other configs, the tips and the messages are null.
 */
package com.didi.sdk.foundation.net.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.Toast
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig
import com.didi.sdk.tools.utils.Schedulers

/**
 * The app's NetInitCallBack: no common headers or parameters (callers add their own), no
 * new-request hosts or IDC; tips are shown as toasts.
 */
class AppNetInitCallBack(context: Context) : NetInitCallBack {
    /**
     * The application context lives for the whole process, unlike an activity that may be passed
     * in.
     */
    private val app = context.applicationContext

    private val config = object : INetRequestConfig {
        override fun getCommonHeaders(): Map<String, String>? = null
        override fun getCommonParams(): Map<String, Any?>? = null
    }

    override fun getAppContext(): Context = app

    /**
     * Reads the debuggable flag bit from the application info.
     */
    override fun isDebuggable(): Boolean = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun getConfig(): INetRequestConfig = config

    override fun getNewRequestConfig(): INetNewRequestConfig? = null

    override fun getIdcConfig(): INetIDCConfig? = null

    override fun getTips(): String? = null

    override fun getMessages(): List<String>? = null

    override fun showTips(tipsMsg: String?) {
        // Null or empty text shows nothing; otherwise the toast is posted through
        // Schedulers.runOnMainThread.
        if (!tipsMsg.isNullOrEmpty()) {
            Schedulers.runOnMainThread { Toast.makeText(app, tipsMsg, Toast.LENGTH_SHORT).show() }
        }
    }
}
