package notice

import com.didi.sdk.foundation.tools.NotificationHelper

/** Whether the driver gets message notices: the system's notification switch for the app. */
class MessageNoticeHelper private constructor() {

    val isMessageNoticeEnabled: Boolean
        get() = NotificationHelper.isNotificationEnabled()

    companion object {
        @JvmStatic
        val instance = MessageNoticeHelper()
    }
}
