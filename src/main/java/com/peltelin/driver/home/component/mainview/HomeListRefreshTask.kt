/*
 * Diffs the adapter's current list against a new one, then swaps the list and dispatches updates
 * on the UI thread.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.DiffUtil
import com.didi.sdk.tools.utils.UiThreadUtils

internal class HomeListRefreshTask(
    private val adapter: HomeListAdapter,
    private val list: List<*>
) : () -> Unit {

    override fun invoke() {
        // True turns on detection of moved items.
        val diffResult = DiffUtil.calculateDiff(HomeListAdapter.DiffCallback(adapter.mList, list), true)
        UiThreadUtils.runOnUiThread {
            adapter.mList = list
            diffResult.dispatchUpdatesTo(adapter.mUpdateCallback)
        }
    }
}
