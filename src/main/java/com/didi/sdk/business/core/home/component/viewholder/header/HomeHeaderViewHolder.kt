/*
 * Binds a header item of the home list to a HomeHeaderContainerView. The companion build method
 * creates that view as the holder's item view, bind passes a full HeaderInfo to it, and
 * bindPayloads passes partial updates.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    /**
     * The cast requires the item view to be a HomeHeaderContainerView, which build guarantees; any
     * other view makes construction throw ClassCastException.
     */
    private val _view: HomeHeaderContainerView = itemView as HomeHeaderContainerView

    override fun bind(itemData: HomeItems.Item, position: Int) {
        // Only type 0 carrying a HeaderInfo is bound. In a non-debug build a mismatch is ignored,
        // and the view keeps whatever it showed before.
        if (itemData.type == 0 && itemData.data is HomePageInfo.HeaderInfo) {
            _view.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else {
            // 类型不匹配时仅在调试环境下抛出异常
            if (ApiConfig.getInstance().isDebug) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
            }
        }
    }

    override fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {
        // The payload map goes to the view unchanged, with no type check here.
        _view.bindPartial(payloads)
    }

    companion object {
        fun build(root: ViewGroup): HomeHeaderViewHolder {
            val context = root.context
            val holderView = HomeHeaderContainerView(context)
            return HomeHeaderViewHolder(holderView)
        }
    }

}
