/*
 * Checks GridSpaceItemDecoration on a three-column grid of six children laid out in a 600 by 600
 * RecyclerView, reading the offsets of each child in turn into a fresh Rect.
 */
package com.didi.sdk.tools.widgets.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridSpaceItemDecorationTest {
    @Test
    fun equalColumnGapsAndRowGapFromSecondRow() {
        val ctx = RuntimeEnvironment.getApplication()
        val rv = RecyclerView(ctx)
        rv.layoutManager = GridLayoutManager(ctx, 3)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(p: android.view.ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(ctx)) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
            override fun getItemCount() = 6
        }
        rv.measure(600, 600); rv.layout(0, 0, 600, 600)
        // With 3 columns, a row gap of 12 and a column gap of 30, each column gives up 20 in
        // total, so the left/right offsets are 0/20, 10/10 and 20/0, and neighbouring columns add
        // up to 30.
        val deco = GridSpaceItemDecoration(3, 12, 30)
        val rects = (0 until 6).map { i ->
            Rect().also { deco.getItemOffsets(it, rv.getChildAt(i), rv, RecyclerView.State()) }
        }
        assertEquals(listOf(0 to 20, 10 to 10, 20 to 0), rects.take(3).map { it.left to it.right })
        // Only the rows after the first get a top offset of 12.
        assertEquals(listOf(0, 0, 0, 12, 12, 12), rects.map { it.top })
    }
}
