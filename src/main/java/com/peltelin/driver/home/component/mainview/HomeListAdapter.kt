/*
 * Shows each item of mList as one TextView row holding the item's toString. setList hands the new
 * list to HomeListRefreshTask. DiffCallback compares the old and new lists by equality, and the
 * batching update callback is created on first use.
 */
package com.peltelin.driver.home.component.mainview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The home list: one row of text per item; a new list is diffed in and its changes dispatched. */
internal class HomeListAdapter : RecyclerView.Adapter<HomeListAdapter.Holder>() {

    /**
     * getItemCount and binding both read this list; it starts empty, so no rows appear before the
     * first setList.
     */
    var mList: List<*> = emptyList<Any>()

    val mUpdateCallback: BatchingListUpdateCallback by lazy(UpdateCallbackProvider(this))

    fun setList(list: List<*>) = HomeListRefreshTask(this, list).invoke()

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Any item type works; for example, an order id string is shown as itself.
        holder.text.text = mList[position].toString()
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Items are the same, and unchanged, when they are equal. */
    class DiffCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity here is plain equality, so an item whose value changes counts as one removal
         * plus one insertion, not as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * This is asked only for pairs already found equal, so it always returns true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
