/*
 * Click listener for the suggestion page tips bar. It records a tracking event using the layout's
 * activity and page name, then opens the search confirmation for the given param and search id.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.AddressTracker
import com.sdk.address.address.confirm.search.tips.SearchConfirm
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * 联想页的 TipsBar 点击事件监听
 */
internal class SugTipsBarClickListener(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val info: TipsBarInfo,
    private val searchId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddressTracker.getInstance(layout.activity?.applicationContext).track(layout.activity, layout.pageName, 11135, "top_tip_content_search_entrance")
        SearchConfirm.showSearch(param, searchId)
    }
}
