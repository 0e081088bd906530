package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts space before the first row (edge) and between rows (space) of a linear list. */
class LinearSpaceItemDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val gap = if (parent.getChildAdapterPosition(view) == 0) edge else space
        if (horizontal) outRect.left = gap else outRect.top = gap
    }
}
