/*
 * Turns a push connection state code into a foreground notification on the given service and a
 * matching online or offline broadcast. updateState picks one of three show methods. Each show
 * method first checks DiPushCenter.isConnected() and hands off to the connected or connecting
 * variant, so the notification follows the live connection rather than the code passed in. The
 * chosen method asks the provider for a notification and passes it to startForegroundNotification,
 * which puts the service in the foreground under the shared notificationId. It then sends the
 * broadcast.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.business.api.OmegaTrackerProvider
import com.didi.sdk.business.api.ToggleProvider
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import servicelocator.ServiceLocator

class PushConnStateNotification {

    /**
     * Resolved once, on first use. If the service locator yields no implementation,
     * DefaultPushNotificationProvider is used for the life of this object.
     */
    private val provider: PushNotificationProvider by lazy {
        ServiceLocator.getLoader(PushNotificationProvider::class.java).service
            ?: DefaultPushNotificationProvider()
    }

    /**
     * 显示连接中通知栏
     */
    private fun showConnectingNotification(pushConnService: Service) {
        //连接中可能消息已经连接上了，直接变成连接状态
        if (DiPushCenter.isConnected()) {
            // A connection that completed before this call takes precedence over the requested
            // connecting state, so the connected notification and the online broadcast are used
            // instead.
            showConnectedNotification(pushConnService)
        } else {
            provider.getConnectingNotification()?.let { notification ->
                try {
                    startForegroundNotification(pushConnService, notification, "showConnectingNotification")
                } catch (e: Exception) {
                    OmegaTrackerProvider.getInstance().reportError("PushConnStateNotification", e)
                    SpiDepsApi.error(TAG, "Failed to showConnectingNotification.${e.localizedMessage}")
                }
            }
            // This sits outside the let block, so the offline broadcast is sent even when the
            // provider returns null or starting the foreground fails.
            sendOfflineBroadcast()
        }
    }

    /**
     * 显示已连接通知栏
     */
    private fun showConnectedNotification(pushConnService: Service) {
        //已经断连了，直接更新成连接中
        if (!DiPushCenter.isConnected()) {
            showConnectingNotification(pushConnService)
        } else {
            provider.getConnectedNotification()?.let { notification ->
                try {
                    startForegroundNotification(pushConnService, notification, "showConnectedNotification")
                } catch (e: Exception) {
                    OmegaTrackerProvider.getInstance().reportError("PushConnStateNotification", e)
                    SpiDepsApi.error(TAG, "Failed to showConnectedNotification.${e.localizedMessage}")
                }
            }
            // The online broadcast is sent only on this branch, meaning only when isConnected()
            // reports true at this moment.
            sendOnlineBroadcast()
        }
    }

    /**
     * 显示未连接通知栏
     */
    private fun showDisconnectedNotification(pushConnService: Service) {
        //连接中可能消息已经连接上了，直接变成已连接状态
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(pushConnService)
        } else {
            // Disconnected and connecting both report offline to listeners; they differ only in
            // the notification text shown.
            provider.getOfflineNotification()?.let { notification ->
                try {
                    startForegroundNotification(pushConnService, notification, "showDisconnectedNotification")
                } catch (e: Exception) {
                    OmegaTrackerProvider.getInstance().reportError("PushConnStateNotification", e)
                    SpiDepsApi.error(TAG, "Failed to showDisconnectedNotification.${e.localizedMessage}")
                }
            }
            sendOfflineBroadcast()
        }
    }

    /**
     * 更新通知
     */
    fun updateState(state: Int, pushConnService: Service) {
        // -1 未连接，0 连接中，1 已连接，其余按连接中处理
        when(state) {
            -1 -> {
                showDisconnectedNotification(pushConnService)
            }
            0 -> {
                showConnectingNotification(pushConnService)
            }
            1 -> {
                showConnectedNotification(pushConnService)
            }
            else -> {
                showConnectingNotification(pushConnService)
            }
        }
    }

    // 发送离线广播
    private fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }

    // 发送上线广播
    private fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    private fun isPushNotificationProcessPerf(): Boolean {
        return ToggleProvider.getInstance().getToggle("hhdriver_push_notification_process_perf", false).value
    }

    private fun startForegroundNotification(
        pushConnService: Service,
        notification: Notification,
        type: String
    ) {
        SpiDepsApi.info(TAG, "$type: startForeground")
        try {
            // From API 34 the foreground service type is passed explicitly to startForeground; on
            // older versions the two-argument overload is used without any types.
            if (Build.VERSION.SDK_INT >= 34) {
                // Data sync is always included. Each further type is added only when the app holds
                // its permission; for example, if only fine location is granted, the flag becomes
                // DATA_SYNC or LOCATION.
                var foregroundServiceFlag: Int = FOREGROUND_SERVICE_TYPE_DATA_SYNC
                if (ContextCompat.checkSelfPermission(
                        pushConnService.application,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceFlag =
                        foregroundServiceFlag or FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(
                        pushConnService.application,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceFlag =
                        foregroundServiceFlag or FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(
                        pushConnService.application,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceFlag =
                        foregroundServiceFlag or FOREGROUND_SERVICE_TYPE_CAMERA
                }
                try {
                    pushConnService.startForeground(
                        notificationId,
                        notification,
                        foregroundServiceFlag
                    )
                } catch (e: SecurityException) {
                    // Microphone and camera types are refused while the app is in the background;
                    // start again without them.
                    val fallbackFlag = foregroundServiceFlag and
                        (FOREGROUND_SERVICE_TYPE_MICROPHONE or FOREGROUND_SERVICE_TYPE_CAMERA).inv()
                    // Example: DATA_SYNC|LOCATION|CAMERA is retried as DATA_SYNC|LOCATION. If no
                    // microphone or camera bit was set, the mask changes nothing and a retry would
                    // fail the same way, so the exception is rethrown to the outer catch.
                    if (fallbackFlag == foregroundServiceFlag) throw e
                    pushConnService.startForeground(notificationId, notification, fallbackFlag)
                }
            } else {
                pushConnService.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            // Every failure in this method, including a rethrown SecurityException, is logged here
            // as a warning and not passed on to the caller.
            ErrorLogger.get().logWarning(TAG, "$type: startForeground exception = $e")
        }
    }


    companion object {
        private const val TAG  = "PushNotification -> "

        /**
         * Taken from the hash code of the class object, so it stays fixed within one process.
         * startForeground and cancelNotification both use it, so each state update replaces the
         * same notification and cancelling removes that one.
         */
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()

        @JvmStatic fun cancelNotification() {
            NotificationUtil.cancel(notificationId)
        }
    }

}
