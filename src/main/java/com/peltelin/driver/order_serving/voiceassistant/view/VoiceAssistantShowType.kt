/*
 * Integer codes for the voice assistant's display states, with a source-only annotation for
 * marking Int values that hold one.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {
    companion object {
        const val SHOW_TYPE_NORMAL_LISTEN: Int = 0
        const val SHOW_TYPE_NORMAL_DEFAULT: Int = 1
        const val SHOW_TYPE_ABNORMAL: Int = 2
    }
}
