/*
 * Source-only marker that limits view-type ints, such as those from ItemData.getType, to the
 * constants declared below.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ItemViewType {
    companion object {
        const val CITY_ITEM = 0x01

        const val CITY_HEADER = 0x02

        const val AROUND_CITY = 0x03
    }

}
