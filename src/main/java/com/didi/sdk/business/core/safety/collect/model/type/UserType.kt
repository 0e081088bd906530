/*
 * Source-only annotation constants that mark which side an int refers to: 1 for the passenger
 * side, 2 for the driver side.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * 乘客司机端类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class UserType {
    companion object {
        /**
         * 乘客端
         */
        const val PSG = 1

        /**
         * 司机端
         */
        const val DRIVER = 2
    }
}
