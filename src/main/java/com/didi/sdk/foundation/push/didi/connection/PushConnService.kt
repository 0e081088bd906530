/*
 * Android service that keeps the push connection in the foreground and shows its state in a
 * notification. Callers use the companion: startPush connects with the current token and then
 * starts this service, while stopPush disconnects, stops the service and cancels the notification.
 * The running service registers itself in instance, so updateState reaches the notification only
 * while the service exists.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.push.PushClient
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * 长连接前台服务：持有连接，并用通知栏显示连接状态
 */
class PushConnService : Service() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start shows state 1 when connected and 0 otherwise. START_STICKY lets the system
        // recreate the service after killing it, and it then calls here with a null intent.
        notification.updateState(if (DiPushCenter.isConnected()) 1 else 0, this)
        return START_STICKY
    }

    override fun onDestroy() {
        // instance is cleared before super so that updateState stops touching a service that is
        // being destroyed.
        instance = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "PushConnService -> "

        private val notification = PushConnStateNotification()

        @Volatile
        private var instance: PushConnService? = null

        /**
         * The context is taken from the connection listener. While it is null, startPush still
         * connects, but no service is started or stopped.
         */
        private val context: Context?
            get() = DiPushCenter.connectionListener?.context

        fun startPush(isOffline: Boolean) {
            SpiDepsApi.log(TAG, "startPush. isOffline = $isOffline")
            DiPushCenter.notifyConnectionChanged(isOffline)
            connect()
            context?.let { ContextCompat.startForegroundService(it, Intent(it, PushConnService::class.java)) }
        }

        fun stopPush() {
            stopConnection()
            context?.let { it.stopService(Intent(it, PushConnService::class.java)) }
            PushConnStateNotification.cancelNotification()
        }

        fun stopConnection() = TPushManager.getInstance().disconnect()

        fun disconnect() = TPushManager.getInstance().disconnect()

        fun reconnect() {
            disconnect()
            connect()
        }

        /**
         * 按连接状态（-1 未连接，0 连接中，1 已连接）更新通知栏
         */
        fun updateState(state: Int) {
            instance?.let { notification.updateState(state, it) }
        }

        private fun connect() {
            val token = SpiDepsApi.getToken()
            // The token goes into PushClient's option before TPushManager connects with the same
            // value; the token may be null.
            PushClient.getClient().option = PushClient.Option(token)
            TPushManager.getInstance().connect(token)
        }
    }
}
