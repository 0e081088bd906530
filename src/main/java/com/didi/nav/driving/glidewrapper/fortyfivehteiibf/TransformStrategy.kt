/*
 * Groups the integer codes for image transformation strategies under an annotation that can mark
 * fields, parameters and functions; the annotation is kept only in source.
 */
package com.didi.nav.driving.glidewrapper.fortyfivehteiibf

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class TransformStrategy {

    companion object {

        /**
         * NONE is -1, outside the range of the other codes, which run from 1 to 9.
         */
        const val NONE = -1

        const val CIRCLE_CROP = 3

        const val CIRCLE_SHAPE = 4

        const val CENTER_INSIDE = 2

        const val CENTER_CROP = 1

        const val FIT_CENTER = 5

        const val OPTIONAL_CENTER_CROP = 6

        const val OPTIONAL_FIT_CENTER = 9

        const val OPTIONAL_CENTER_INSIDE = 7

        const val OPTIONAL_CIRCLE_CROP = 8
    }
}
