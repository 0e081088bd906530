/*
 * Supplies the connecting, offline and connected notifications for the push connection. Each
 * getter reads its text from the message block of the push registry's current config. When that
 * text is empty, the getter falls back to a bundled string resource instead.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil
import pushconfig.PushConfig
import pushconfig.PushRegistry

open class DefaultPushNotificationProvider : PushNotificationProvider {

    /**
     * Walks from the config to its status and then to its message using safe calls. A missing link
     * at any level yields null, which sends the caller to its resource fallback.
     */
    private fun getPushInfo(): PushConfig.Message? {
        val pushConfig = PushRegistry.getInstance().config
        val pushNotify = pushConfig?.status
        return pushNotify?.message
    }

    override fun getConnectingNotification(): Notification? {
        val info = getPushInfo()
        // Example: a config message whose connecting field holds non-empty text shows that text,
        // while a null config or an empty connecting field shows the connecting string resource.
        return if (!TextUtil.isEmpty(info?.connecting)) {
            NotificationUtil.buildNotification(info?.connecting!!, false)
        } else NotificationUtil.buildNotification(R.string.push_notification_connecting_content, false)
    }

    override fun getOfflineNotification(): Notification? {
        val info = getPushInfo()
        return if (!TextUtil.isEmpty(info?.offline)) {
            NotificationUtil.buildNotification(info?.offline!!, false)
        } else NotificationUtil.buildNotification(R.string.push_notification_offline_content, false)
    }

    override fun getConnectedNotification(): Notification? {
        val info = getPushInfo()
        return if (!TextUtil.isEmpty(info?.connected)) {
            NotificationUtil.buildNotification(info?.connected!!, false)
        } else NotificationUtil.buildNotification(R.string.push_notification_connected_content, false)
    }
}
