/*
 * Single access point from the push module to the host's services: logging, the debug flag, login
 * state and token, the base URL, city, locale and process state. Each getter reads its source on
 * every call, so the results follow the current login or location. Only the logger is held, and it
 * is created on first use.
 */
package com.didi.sdk.foundation.push

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.UserInfo
import java.util.Locale

/**
 * 推送模块SPI 获取依赖项
 */
internal object SpiDepsApi {

    private val log by lazy { ApiLog.getInstance() }

    /**
     * log, info and logInfo all write at info level.
     */
    @JvmStatic
    fun log(tag: String, msg: String) = log.info(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = log.info(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = log.info(tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = log.debug(tag, msg)

    @JvmStatic
    fun logWarn(tag: String, msg: String) = log.warn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = log.error(tag, msg)

    @JvmStatic
    fun isDebug(): Boolean = BusinessApi.getInstance().isDebug

    @JvmStatic
    fun isLogin(): Boolean = LoginInfo.getInstance().isLogin

    @JvmStatic
    fun getToken(): String? = LoginInfo.getInstance().token

    /**
     * A null base URL becomes an empty string, so this never returns null.
     */
    @JvmStatic
    fun getPushApiUrl(): String = UserInfo.getInstance().baseUrl ?: ""

    @JvmStatic
    fun addLoginStateListener(listener: LoginApi.LoginStateListener) = LoginApi.addLoginStateListener(listener)

    @JvmStatic
    fun removeLoginStateListener(listener: LoginApi.LoginStateListener) = LoginApi.removeLoginStateListener(listener)

    /**
     * 被踢下线：交给登录模块登出，modal 中带有提示文案和登出场景
     */
    @JvmStatic
    fun sendLogoutEvent(modal: Bundle) = LoginApi.logout(modal)

    /**
     * 当前城市，未知时为 -1
     */
    @JvmStatic
    fun getCityId(): Int = LocationInfo.getInstance().cityId?.toIntOrNull() ?: -1

    /**
     * This comes from the device's default locale, not from LocationInfo.
     */
    @JvmStatic
    fun getLocationCountry(): String = Locale.getDefault().country

    /**
     * 推送 SDK 按小端写入的 8 字节序号，转为大端
     */
    @JvmStatic
    fun toSeqIdBytes(res: ByteArray): ByteArray = res.reversedArray()

    @JvmStatic
    fun isAppForeground(): Boolean {
        // It returns false when there is no context or no activity manager.
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val pid = android.os.Process.myPid()
        // The result is true only when this process's own entry, matched by pid, has foreground
        // importance; a null process list yields false.
        return am.runningAppProcesses?.any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    @JvmStatic
    fun isMainProcess(): Boolean {
        // Without a context the caller is treated as the main process. Otherwise the process name
        // must equal the package name, which is the default name of an app's main process.
        val ctx = context ?: return true
        return Application.getProcessName() == ctx.packageName
    }

    /**
     * It is looked up on each access and may be null, which the two process checks above handle.
     */
    private val context: Context?
        get() = ContextProviderService.getInstance().appContext
}
