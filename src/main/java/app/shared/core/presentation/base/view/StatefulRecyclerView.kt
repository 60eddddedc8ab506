/*
 * A FrameLayout that stacks a RecyclerView, a centered ProgressBar and two ViewStubs for the empty
 * and error layouts, and switches among them through the show methods. Each stub is inflated on
 * the first showEmpty or showError, and the inflated view is kept for later calls. The inflate
 * listeners run only if they are set before that first show.
 */
package app.shared.core.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.iba.R

/** A list under a loading indicator and empty and error views, each inflated when it first shows. */
class StatefulRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val recyclerView = RecyclerView(context)
    private val loadingView = ProgressBar(context)
    private val emptyStub = ViewStub(context, R.layout.view_news_empty)
    private val errorStub = ViewStub(context, R.layout.view_news_error)
    /**
     * Null until the matching stub is inflated; after that the stub has left the layout and this
     * view takes its place among the children.
     */
    private var emptyView: View? = null
    private var errorView: View? = null

    init {
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(emptyStub)
        addView(errorStub)
        // The list starts visible and the indicator hidden.
        loadingView.isVisible = false
    }

    /**
     * Runs once, when the empty layout is first inflated, with the inflated view.
     */
    fun setOnEmptyInflate(listener: (View) -> Unit) = emptyStub.setOnInflateListener { _, view -> listener(view) }

    fun setOnErrorInflate(listener: (View) -> Unit) = errorStub.setOnInflateListener { _, view -> listener(view) }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    override fun setLayoutAnimation(controller: LayoutAnimationController?) {
        recyclerView.layoutAnimation = controller
    }

    fun showLoading() = show(loadingView)

    fun showList() = show(recyclerView)

    /**
     * Returns the empty view so the caller can fill it; later calls skip inflation.
     */
    fun showEmpty(): View = show(emptyView ?: emptyStub.inflate().also { emptyView = it })

    fun showError(): View = show(errorView ?: errorStub.inflate().also { errorView = it })

    /** The list stays visible; of the other views only [view] shows. */
    private fun show(view: View): View {
        // A stub not yet inflated is set gone, never visible, so this loop does not inflate it.
        children.forEach { it.isVisible = it === view || it === recyclerView }
        return view
    }
}
