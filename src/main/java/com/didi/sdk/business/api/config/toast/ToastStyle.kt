/*
 * Defines the Int toast style constants that ToastConfig stores; HH is the ToastConfig.Builder
 * default.
 */
package com.didi.sdk.business.api.config.toast

/**
 * Toast样式注解定义
 *
 * 用于标识和约束Toast样式参数的有效值，确保只能传入预定义的样式常量
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
/**
 * SOURCE retention leaves this annotation out of compiled code, so at runtime styles are plain Int
 * values.
 */
annotation class ToastStyle {
    companion object {
        /**
         * KF样式
         */
        const val KF = 0x0001

        /**
         * HH样式，Builder的默认样式
         */
        const val HH = 0x0002
    }
}
