/*
 * Adds gaps between items but none at the outer edges, converting spacingDp to pixels on each
 * call. In a grid each cell's horizontal gap is split between its left and right so columns stay
 * equal in width, and rows after the first get a gap above; plain lists get a gap before each item
 * but the first.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of spacingDp between the cells of a grid, or between the items of a list.
 */
class GridItemDecoration private constructor(private val layoutManager: LinearLayoutManager, private val spacingDp: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (layoutManager is GridLayoutManager) {
            val spans = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            val first = lookup.getSpanIndex(position, spans)
            // With 3 spans and 30 px, span 0 gets 0 left and 20 right, span 1 gets 10 and 10, span
            // 2 gets 20 and 0.
            outRect.left = spacing * first / spans
            outRect.right = spacing - spacing * (first + lookup.getSpanSize(position)) / spans
            outRect.top = if (lookup.getSpanGroupIndex(position, spans) > 0) spacing else 0
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = if (position > 0) spacing else 0
        } else {
            outRect.top = if (position > 0) spacing else 0
        }
    }

    companion object {
        @JvmStatic
        fun create(layoutManager: LinearLayoutManager, spacingDp: Int): RecyclerView.ItemDecoration =
            GridItemDecoration(layoutManager, spacingDp)
    }
}
