/*
 * Shows a city name and, on tap, returns that city's address to the hosting activity as an OK
 * result, then finishes the activity.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityItemViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityItem

class CityItemViewHolder(private val binding: HhSfcLayoutCityItemViewBinding) : BaseViewHolder(binding.root) {

    override fun bind(itemData: ItemData?, position: Int) {
        val cityItem = itemData?.getData() as? CityItem

        binding.tvName.text = cityItem?.address?.name
        binding.root.setOnClickListener {
            returnSelectedCity(this, cityItem, it)
        }

    }

    private fun returnSelectedCity(holder: CityItemViewHolder, cityItem: CityItem?, view: View) {

        // If the view's context is not an Activity, such as a wrapped context, the tap does
        // nothing.
        val activity = holder.binding.root.context as? Activity ?: return

        val intent = Intent()
        // When the payload is not a CityItem, this extra holds null and the result is still OK.
        intent.putExtra("result_city_data", cityItem?.address)

        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()

    }


}
