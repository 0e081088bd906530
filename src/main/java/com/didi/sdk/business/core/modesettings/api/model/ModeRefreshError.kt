/*
 * Annotation marking integer error codes, with a helper that turns a code into a readable Chinese
 * message. SOURCE retention means nothing enforces the codes at runtime.
 */
package com.didi.sdk.business.core.modesettings.api.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@kotlin.annotation.MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ModeRefreshError {
    companion object {
        /**
         * http请求异常
         */
        const val HTTP_ERROR = 2

        /**
         * 未获取到定位信息
         */
        const val NO_LOCATION = 1

        /**
         * 业务接口异常
         */
        const val BIZ_ERROR = 3

        /**
         * 将error转为string message
         */
        fun convertToMsg(@ModeRefreshError errno: Int): String {
            // Any value outside 1 to 3, such as 0 or 4, falls to the generic "other error" text
            // rather than failing.
            return when (errno) {
                HTTP_ERROR -> "网络请求异常"
                NO_LOCATION -> "未获取到定位信息"
                BIZ_ERROR -> "业务接口异常"
                else -> "其他异常"
            }
        }
    }
}
