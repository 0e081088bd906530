/*
 * Turns push engine connection result codes into connection state, reconnects or a forced logout.
 * Code 0 marks the connection up and reports state 1 to PushConnService. Sign-expired codes stop
 * push and send a logout event. Codes 130 and -21 let PushFlavorConfig decide between reconnecting
 * and logging out. The other listed errors mark the connection down and report -1.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 *  PushEngine的sign、响应状态回调
 * @param context  传入的Context
 */
class PushConnStateListener(val context: Context) : IConnectionRspListener {
    // 当前连接状态
    @Volatile
    private var isConnected: Boolean = false

    override fun onRetCode(retCode: Int) {
        SpiDepsApi.logDebug(TAG, " KickOff-PushEngine ret:$retCode")
        SpiDepsApi.logWarn(TAG, " KickOff-PushEngine ret:$retCode")
        // Codes not listed here change nothing, so isConnected and the reported service state keep
        // their previous values.
        when (retCode) {
            0 -> {
                isConnected = true
                PushConnService.updateState(1)
            }
            // sign过期
            110,
            -17 -> {
                logout(context)
            }
            //业务回调的sign已经失效,logout
            130,
            -21 -> {
                // isConnected is left unchanged here; the handler's answer picks the path:
                // onSuccess reconnects through DiPushCenter, onError runs the same logout as an
                // expired sign.
                PushFlavorConfig.addPushOnKickOffError(object : Callback {
                    override fun onSuccess() { DiPushCenter.reconnect() }
                    override fun onError(errorCode: Int) { logout(context) }
                })
            }
            // 其他错误
            100,
            120,
            140,
            150,
            160,
            170,
            -20,
            -19,
            -18,
            -11,
            -10,
            -9 -> {
                isConnected = false
                PushConnService.updateState(-1)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * 业务处理：被主动踢下线，提示并强制登出
     *
     * @param context 传入的Context
     */
    private fun logout(context: Context) {
        SpiDepsApi.logInfo(
            TAG,
            "logout. KickOff-pusher token expired," +
                    " current Application is running foreground ? ${SpiDepsApi.isAppForeground()}," +
                    " current process is main process ? ${SpiDepsApi.isMainProcess()}"
        )

        // Logout clears the flag but never calls PushConnService.updateState, so the service keeps
        // its last reported state.
        isConnected = false
        DiPushCenter.stopPush()

        // The message is the localized ticket-expired string, sent with the logout scene to
        // whoever handles sendLogoutEvent.
        val modal: Bundle = bundleOf(
            "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
            "logout_scene" to 3
        )
        SpiDepsApi.sendLogoutEvent(modal)
    }

    /**
     * Carries the outcome of the kick-off error handling for codes 130 and -21 back to this
     * listener.
     */
    interface Callback {
        fun onSuccess()

        fun onError(errorCode: Int)
    }

    companion object {
        const val TAG = "PushConnStateListener -> "
    }
}
