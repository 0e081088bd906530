/*
 * Spaces grid RecyclerView items by splitting the column spacing between neighbours, so edge
 * columns sit flush with the sides, and adds row spacing above every row after the first.
 */
package com.didi.sdk.tools.widgets.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // 当前item属于该行第几个
        val column = position % spanCount

        // 计算左右偏移值
        outRect.left = columnSpacing * column / spanCount
        // With spanCount 3 and columnSpacing 30, the columns get left/right 0/20, 10/10 and 20/0,
        // so every inner gap adds up to 30.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount

        // 计算第一行后面的每一行上偏移值
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
