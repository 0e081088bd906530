/*
 * Source-only annotation marking Int fields, functions and parameters that hold a bubble type,
 * with its allowed values in the companion object.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
annotation class BubbleType {

    companion object {
        /**
         * Type and priority values overlap, since 2 appears in both, so the two must not be
         * swapped.
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 1

        const val BUBBLE_TYPE_NO_STOP = 2
    }

}
