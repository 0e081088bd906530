/*
 * Shows a section title in the city list.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityHeaderItem

class CityHeaderViewHolder(
    private val binding: HhSfcLayoutCityHeaderViewBinding
) : BaseViewHolder(binding.root) {

    override fun bind(itemData: ItemData?, position: Int) {
        // A null item or a payload that is not a CityHeaderItem sets the title to null instead of
        // throwing.
        binding.tvTitle.text = (itemData?.getData() as? CityHeaderItem)?.title
    }
}
