/*
 * Source-only tag for integer authorization states, so the constraint is checked in source but is
 * not visible at runtime.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * 授权状态
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class GrantStatus {

    companion object {
        const val GRANTED = 1
        const val DENIED = 0
        const val UNKNOWN = 2
    }
}
