/*
 * Supplies one notification for each connection state: connecting, offline and connected. Any of
 * them may be null.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/**
 * 长连接状态通知栏的提供者
 */
interface PushNotificationProvider {
    fun getConnectingNotification(): Notification?

    fun getOfflineNotification(): Notification?

    fun getConnectedNotification(): Notification?
}
