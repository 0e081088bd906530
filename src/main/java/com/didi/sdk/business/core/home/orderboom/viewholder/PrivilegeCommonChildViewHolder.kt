/*
 * Binds each privilege child item to one RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the item layout through view binding, and onBindViewHolder sets the
 * title as plain text and passes content and extra through StringUtils.highlight with one shared
 * color. Tapping the row first reports the item to the constructor callback and then opens its
 * jumpUrl when that is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ViewUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

class PrivilegeCommonChildViewHolder(private val clickCallback: (item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit) :
    ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, PrivilegeCommonChildViewHolder.ViewHolder>() {
    companion object {
        /**
         * Resolved once, when the companion is first initialized, and reused for every bound row.
         */
        private val HIGHLIGHT_COLOR = ViewUtils.getColor(R.color.color_FA6528)
    }

    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * attachToParent is false because the RecyclerView adds the row to its parent itself.
         */
        val binding = HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvContent.text =
            StringUtils.highlight(item.content, 24, HIGHLIGHT_COLOR, true)
        holder.binding.tvExtra.text =
            StringUtils.highlight(item.extra, 24, HIGHLIGHT_COLOR, true)
        holder.binding.root.setOnClickListener {
            // The callback runs before any navigation, so it sees every tap, including taps on
            // items without a URL.
            clickCallback.invoke(item)
            if (!StringUtils.isEmpty(item.jumpUrl)) {
                AppNavigator.instance.openUrl(holder.itemView.context, item.jumpUrl.orEmpty())
            }
        }
    }
}
