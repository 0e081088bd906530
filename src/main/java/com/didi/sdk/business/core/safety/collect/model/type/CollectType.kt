/*
 * Tags a parameter, field or function whose integer value is one of the two collection kinds
 * below.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * 信息类型
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class CollectType {

    companion object {
        const val BLUETOOTH = 1
        const val WIFI = 2
    }
}
