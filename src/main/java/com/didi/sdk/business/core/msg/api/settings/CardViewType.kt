package com.didi.sdk.business.core.msg.api.settings

/**
 * Constants run 0 to 3, one per message card kind; runtime retention keeps the annotation visible
 * to reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {
    companion object{
        /**
         * 纯文本类型 msg viewType
         */
        const val HOLDER_TYPE_TEXT = 0

        /**
         * 图文类型 msg viewType
         */
        const val HOLDER_TYPE_PIC = 1

        /**
         * 广播类型 msg viewType
         */
        const val HOLDER_TYPE_BROADCAST = 2

        /**
         * 服务类型消息通知 msg viewType
         */
        const val HOLDER_TYPE_SERVICE_NOTICE = 3
    }
}
