/*
 * Three RecyclerView decorations that add spacing by enlarging each item's offset rectangle: space
 * between items, a margin around every item, and padding at the list's two ends.
 */
package app.shared.core.presentation.base.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [vertical] above and [horizontal] before every item but the first. */
class SpaceItemDecoration(private val vertical: Int, private val horizontal: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view without an adapter position,
        // so such a view gets no space, like the first item.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top += vertical
            outRect.left += horizontal
        }
    }
}

/**
 * Adds verticalMargin above and below every item, so two neighbours sit twice that apart: 8 px
 * gives 16 px between rows.
 */
class MarginItemDecoration(private val verticalMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top += verticalMargin
        outRect.bottom += verticalMargin
    }
}

/** Adds [edge] before the first item and after the last: above and below when [vertical]. */
class EdgeItemDecoration(private val edge: Int, private val vertical: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val start = if (position == 0) edge else 0
        // A single-item list gets edge on both sides, since position 0 is also itemCount - 1.
        val end = if (position == state.itemCount - 1) edge else 0
        if (vertical) outRect.set(outRect.left, outRect.top + start, outRect.right, outRect.bottom + end)
        else outRect.set(outRect.left + start, outRect.top, outRect.right + end, outRect.bottom)
    }
}
