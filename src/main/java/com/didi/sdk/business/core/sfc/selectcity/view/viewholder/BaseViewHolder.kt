package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

abstract class BaseViewHolder(itemView: View) : BaseRecyclerViewHolder<BaseViewHolder.ItemData>(itemView) {

    /**
     * getType returns one of the ItemViewType constants. getData may be null.
     */
    interface ItemData {
        @ItemViewType
        fun getType(): Int
        fun getData(): Any?
    }
}
