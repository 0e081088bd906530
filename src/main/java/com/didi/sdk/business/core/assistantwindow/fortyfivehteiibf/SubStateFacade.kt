/*
 * Source-retained marker whose constants are the same three state codes that OrderBoomManager
 * passes to onChanged.
 */
package com.didi.sdk.business.core.assistantwindow.fortyfivehteiibf

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class SubStateFacade {
    companion object {
        const val NONE = -0x01
        const val ORDER_BOOMING = 0x01
        const val ORDER_BOOM_COMING = 0
    }
}
