/*
 * Turns privilege entries into list rows for a multitype RecyclerView adapter: onCreateViewHolder
 * inflates one row binding per holder, and onBindViewHolder fills its title, highlighted content
 * and tag views from each item.
 */
package com.didi.sdk.business.core.carstatus.intercept.privilege

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.carstatus.databinding.PrivilegeItemBinding
import com.didi.sdk.foundation.tools.ViewUtils
import com.didi.sdk.tools.utils.RichTextUtils
import me.drakeet.multitype.ItemViewBinder

class PrivilegeViewBinder : ItemViewBinder<HookInfoBoom.PrivilegeInfo, PrivilegeViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves the row unattached, because RecyclerView adds it to the parent
        // itself.
        val binding = PrivilegeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HookInfoBoom.PrivilegeInfo) {
        holder.binding.tvTitle.text = item.title
        // Content text with highlighted segments, rendered at size 24.
        ViewUtils.setText(
            holder.binding.tvContent,
            RichTextUtils.buildHighlightText(item.content, 24, HIGHLIGHT_COLOR, true)
        )
        // If tags is null, the safe cast gives null rather than throwing, so setTags receives
        // null.
        holder.binding.tagLayout.setTags(item.tags as? MutableList<TagInfo>)
    }

    class ViewHolder(val binding: PrivilegeItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Resolved once, on first use of the companion, and shared by every binder instance.
         */
        private val HIGHLIGHT_COLOR = ViewUtils.getColor(R.color.color_FA6528)
    }
}
