/*
 * Builds low-importance notifications on a single channel and cancels them by id. Building does
 * not post, so the caller must show the result. NotificationHelper checks whether the user allows
 * notifications and opens the app's settings when not, and PushTools asks the same question.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Builds and cancels the app's status notifications.
 */
object NotificationUtil {
    const val CHANNEL_ID = "driver_status"

    private fun manager() =
        AppContextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun buildNotification(textId: Int, autoCancel: Boolean): Notification =
        buildNotification(AppContextProvider.getContext().getString(textId), autoCancel)

    @JvmStatic
    fun buildNotification(text: String, autoCancel: Boolean): Notification {
        val context = AppContextProvider.getContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every build from Android 8 on. Re-creating an existing channel id does
            // not change its importance, so only the first call sets it.
            manager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW))
        }
        // Falls back to a system icon when the app declares none (id 0), since a small icon is
        // required.
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(text)
            .setAutoCancel(autoCancel)
            .build()
    }

    /**
     * Cancels by the id the notification was posted with.
     */
    @JvmStatic
    fun cancel(id: Int) = manager().cancel(id)
}

object NotificationHelper {
    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(AppContextProvider.getContext()).areNotificationsEnabled()

    /** Runs onEnabled when notifications are on; otherwise opens the app's notification settings. */
    @JvmStatic
    fun requestEnable(activity: Activity, onEnabled: () -> Unit) {
        if (isNotificationEnabled()) {
            onEnabled()
            return
        }
        // onEnabled is not called after the settings screen, so a caller that needs it must check
        // again on return.
        activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }
}

object PushTools {
    /** Whether the system lets the app show notifications (push outside the app). */
    @JvmStatic
    fun isAllowOutPush(): Boolean = NotificationHelper.isNotificationEnabled()
}
