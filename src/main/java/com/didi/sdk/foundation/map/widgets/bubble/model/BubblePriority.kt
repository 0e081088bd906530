/*
 * Source-only annotation marking Int fields, functions and parameters that hold a bubble priority,
 * with its allowed values in the companion object.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * SOURCE retention means the annotation is discarded after compilation and checks nothing at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
annotation class BubblePriority {

    companion object {
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 2

        const val BUBBLE_PRIORITY_NO_STOP = 3
    }

}
