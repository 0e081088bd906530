/*
 * Callback told whether the tips bar shows its button. It passes that flag, with the param and
 * search id, on to SearchConfirm.
 */
package com.sdk.address.address.bottom

import com.sdk.address.address.confirm.search.tips.SearchConfirm
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * 联想页的 TipsBar 显示回调
 */
internal class SugTipsBarShowButtonCallback(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val info: TipsBarInfo,
    private val searchId: String
) : (Boolean?) -> Unit {
    override fun invoke(isShowButton: Boolean?) {
        // A null argument throws here because of the !!.
        SearchConfirm.setShowButton(param, searchId, isShowButton!!)
    }
}
