/*
 * Binds the home list's items to view holders chosen by each item's type. onCreateViewHolder maps
 * type 0 to the header, 11 to the marquee banner, and 3, 20, 5 and 6 to the message card; any
 * other type throws. A bind without payloads calls the holder's bind. A partial refresh whose
 * first payload is a map goes to bindPayloads instead.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder
import com.didi.sdk.business.core.home.component.viewholder.fortyfivehteiibf.HomeMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder

/** The adapter of the home list: each item is bound by the holder of its type. */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.BaseHolder>() {

    abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeItems.Item, position: Int)

        /** A partial refresh: the changed parts by key. */
        open fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {}
    }

    /**
     * Assigning a new list does not by itself notify the adapter of any change.
     */
    var items: List<HomeItems.Item> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        0 -> HomeHeaderViewHolder.build(parent)
        11 -> HomeHorseRaceLampViewHolder.create(LayoutInflater.from(parent.context), parent)
        3, 20, 5, 6 -> HomeMsgViewHolder.create(LayoutInflater.from(parent.context), parent)
        else -> throw IllegalArgumentException("no holder for home item type $viewType")
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(items[position], position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. If it is not a map, or there is no payload at all, the
        // holder gets a full bind.
        val partial = payloads.firstOrNull() as? MutableMap<String, Any?>
        if (partial != null) holder.bindPayloads(partial, position) else onBindViewHolder(holder, position)
    }
}
