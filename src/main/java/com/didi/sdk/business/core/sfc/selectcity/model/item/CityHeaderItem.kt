/*
 * Wraps an optional title as a header row for the destination-city list, reporting the CITY_HEADER
 * view type.
 */
package com.didi.sdk.business.core.sfc.selectcity.model.item

import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType

/** A header row of the destination-city list. */
class CityHeaderItem(val title: String?) : BaseViewHolder.ItemData {

    override fun getType(): Int = ItemViewType.CITY_HEADER

    /**
     * The item is its own data, so a binder reads title from it directly.
     */
    override fun getData(): Any? = this
}
