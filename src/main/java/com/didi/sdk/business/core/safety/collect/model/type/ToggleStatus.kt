/*
 * Source-retained tag for integer on/off values, using the same 0, 1 and 2 layout as the grant
 * status constants.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * 开关状态
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class ToggleStatus {

    companion object {
        const val OPEN = 1
        const val CLOSE = 0
        const val UNKNOWN = 2
    }
}
