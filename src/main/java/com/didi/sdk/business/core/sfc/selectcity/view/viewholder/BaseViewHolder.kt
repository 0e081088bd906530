/*
 * Base holder that turns the shared single-argument bind into a bind that also receives the
 * holder's current adapter position; items give a view type and payload.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

abstract class BaseViewHolder(itemView: View) : BaseRecyclerViewHolder<BaseViewHolder.ItemData>(itemView) {

    override fun bind(data: ItemData) = bind(data, bindingAdapterPosition)

    abstract fun bind(itemData: ItemData?, position: Int)

    interface ItemData {
        @ItemViewType
        fun getType(): Int
        fun getData(): Any?
    }
}
