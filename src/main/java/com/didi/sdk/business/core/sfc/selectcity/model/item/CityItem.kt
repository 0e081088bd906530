package com.didi.sdk.business.core.sfc.selectcity.model.item

import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import java.io.Serializable

/** A city row of the destination-city list; its address is what the picker returns. */
class CityItem(val address: Address?) : BaseViewHolder.ItemData {

    class Address(var cityId: String? = null, var name: String? = null) : Serializable

    override fun getType(): Int = ItemViewType.CITY_ITEM

    override fun getData(): Any? = this
}
