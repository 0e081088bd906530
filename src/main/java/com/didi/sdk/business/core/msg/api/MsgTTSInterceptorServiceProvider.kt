package com.didi.sdk.business.core.msg.api

/** The message center's TTS hook: the business decides whether a message is spoken. */
interface MsgTTSInterceptorServiceProvider {

    /** Extended by the business; true mutes the message. */
    abstract class IMsgCenterTTSInterceptor {
        abstract fun isIntercepted(isEmergencyType: Boolean): Boolean
    }
}
