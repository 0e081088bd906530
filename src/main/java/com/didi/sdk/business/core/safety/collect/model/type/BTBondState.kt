/*
 * Source-retained annotation that marks a parameter, field or function as holding one of the three
 * integer bond states below.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * 蓝牙绑定状态
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class BTBondState {


    companion object {
        const val UN_BONDED = 0
        const val BONDED = 1
        const val BONDING = 2
    }
}
