/*
 * Asks for the next page when a linear list is scrolled to its last item.
 */
package app.shared.core.presentation.base.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls [onLoadMore] when the last item shows, then not again until the list grows or [loading] is cleared. */
abstract class PagedScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    var loading = false
    private var page = 0
    private var previousTotal = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        // A shrunken list, as after a clear, restarts the page count at zero.
        if (total < previousTotal) {
            page = 0
            previousTotal = total
        }
        // Growth since the last request ends the loading state and records the new size.
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && total > 0 && layoutManager.findLastVisibleItemPosition() == total - 1) {
            loading = true
            // Pages count from 1: with 20 items and the last one visible, the first call is
            // onLoadMore(1, 20).
            onLoadMore(++page, total)
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
