/*
 * Holds the string constants naming the scenarios that start a recording; voiceCollectIntercept
 * takes one as its type and passes it on to startRecord.
 */
package com.peltelin.driver.app.third.audiorecorder

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 录音启动事件的主体场景
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioRecordServingStartType {
    /**
     * SOURCE retention means the annotation exists only at compile time, so the values come from
     * these constants.
     */
    companion object {

        /**
         * 录音长度变动
         */
        const val TYPE_RECORD_DURATION_CHANGE = "type_record_duration_change"

        /**
         * 录音标记变化
         */
        const val TYPE_RECORD_FLAG_CHANGE = "type_record_flag_change"

        /**
         * 抢单倒计时
         */
        const val TYPE_COUNT_DOWN_FINISH = "type_count_down_finish"

        /**
         * 司机端app第一次进前台时(录音服务缓存初始化时)
         */
        const val TYPE_RECORD_CACHE_INIT = "type_record_cache_init"

        /**
         * 录音长度变动 激活录音
         */
        const val TYPE_EXTEND_RECORD_DURATION_CHANGE = "type_extend_record_duration_change"

        /**
         * 定时启动录音(订单状态变化)
         */
        const val TYPE_ORDER_STATUS_CHANGE = "type_order_status_change"

    }
}
