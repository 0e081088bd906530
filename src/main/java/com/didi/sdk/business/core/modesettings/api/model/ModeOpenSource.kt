/*
 * Annotation grouping the integer constants NORMAL, FAIL_DIALOG and OTHER for marking parameters,
 * fields and functions. SOURCE retention drops it after compilation, so only plain ints remain at
 * runtime.
 */
package com.didi.sdk.business.core.modesettings.api.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@kotlin.annotation.MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ModeOpenSource {
    companion object {
        const val NORMAL = 0
        const val FAIL_DIALOG = 1
        const val OTHER = 2
    }
}
