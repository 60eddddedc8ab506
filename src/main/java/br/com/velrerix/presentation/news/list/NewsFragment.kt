/*
 * Shows a paged news list with category filter chips, driven by a `NewsViewModel` that Koin scopes
 * to the host activity. `onViewCreated` wires listeners, builds the adapter and scroll listener,
 * and only then observes state. The news observer uses the `lateinit` `pagedScrollListener`, so
 * observing earlier could touch it before it exists. Filter clicks, refresh and retry all go
 * through the view model. Incoming pages are appended to the adapter, so every path that restarts
 * the list clears the adapter first.
 */
package br.com.velrerix.presentation.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.velrerix.iba.R
import br.com.velrerix.presentation.news.detail.NewsDetailActivity

import app.shared.core.databinding.FragmentNewsBinding
import app.shared.core.presentation.base.category.NewsCategoryFilter
import app.shared.core.presentation.base.decoration.EdgeItemDecoration
import app.shared.core.presentation.base.decoration.MarginItemDecoration
import app.shared.core.presentation.base.decoration.SpaceItemDecoration
import app.shared.core.presentation.base.fragment.BaseFragment
import app.shared.core.presentation.base.listener.PagedScrollListener
import app.shared.core.presentation.state.ListState
import app.shared.core.presentation.news.list.NewsAdapter
import app.shared.core.presentation.news.list.NewsListViews

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class NewsFragment : BaseFragment() {
    lateinit var binding: FragmentNewsBinding
    private var adapter: NewsAdapter? = null

    /**
     * `sharedViewModel` returns the activity's instance, so other fragments of the same activity
     * see the same news and filter state.
     */
    private val viewModel: NewsViewModel by sharedViewModel()

    private lateinit var pagedScrollListener: PagedScrollListener

    companion object Factory {
        fun newInstance(): Fragment {
            return NewsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Inflates with `attachToRoot` false because the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_news,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupRecyclerView()
        observeViewModel()

        // Seeds the filter with a single "all" chip of id 0 until `categoriesState` delivers real
        // categories.
        binding.filterNews.setCategories(
            listOf(
                NewsCategoryFilter(0L, null, R.string.news_list_filter_all)
            )
        )
    }

    private fun setupListeners() {
        // The clicked category's id 0 means "all" and is mapped to a null filter. The adapter is
        // cleared so the filtered first page does not append to the old items.
        binding.filterNews.setOnClickListener {
            viewModel.resetFilter()

            if (it.id == 0L) {
                viewModel.filterBy(null)
            } else {
                viewModel.filterBy(it)
            }

            adapter?.clearItems()
        }

        // The error view is inflated lazily, so the retry listener is bound only when it appears.
        binding.newsList.setOnErrorInflate { bindRetryClick(it) }
        binding.refreshButton.setOnClickListener { onRefreshClick(it) }
    }

    private fun bindRetryClick(view: View) {
        view.setOnClickListener { viewModel.reload() }
    }

    /**
     * Clears both the adapter and the view model's news before reloading, so the reloaded first
     * page replaces the list rather than extending it.
     */
    private fun onRefreshClick(view: View) {
        NewsListViews.resetFilter(binding)
        adapter?.clearItems()
        viewModel.clearNews()
        viewModel.reload()
    }
    private fun observeViewModel() {
        // Only `Success` and `Loading` change the filter bar; other states leave it as is.
        viewModel.categoriesState.observe(viewLifecycleOwner) { state ->
            if (state is ListState.Success) {
                NewsListViews.resetFilter(binding)
                binding.filterNews.setCategories(state.data)
            } else if (state is ListState.Loading) {
                NewsListViews.showFilterLoading(binding)
            }
        }

        viewModel.newsState.observe(viewLifecycleOwner) { state ->
            if (state is ListState.Success) {
                val newsList = binding.newsList

                NewsListViews.hideNewsLoading(binding)
                newsList.recyclerView.scheduleLayoutAnimation()
                // Pages are appended, so each `Success` carries only the newly loaded items.
                adapter?.addItems(state.data.items)

                // Offset 0 marks a first page, for example after a filter change or refresh. The
                // list then scrolls to the top, and the scroll listener's `loading` flag is reset
                // so paging can fire again.
                if (state.data.pagination.offset == 0L) {
                    newsList.recyclerView.scrollToPosition(0)
                    pagedScrollListener.loading = false
                }
            } else if (state is ListState.Loading) {
                NewsListViews.showNewsLoading(binding)
            } else if (state is ListState.Empty) {
                // The empty view varies with whether a category filter is active.
                NewsListViews.showNewsEmpty(binding, viewModel.hasCategoryFilter())
            } else if (state is ListState.Error) {
                binding.newsList.showError()
            }
        }
    }

    private fun setupRecyclerView() {
        // The first callback opens the detail screen with the clicked item's id, page fields and
        // group names. The second asks the view model for the next page.
        adapter = NewsAdapter(
            {
                NewsDetailActivity.start(
                    requireActivity(),
                    it.id,
                    it.page.title,
                    it.page.image,
                    it.page.url,
                    it.smallGroupsNames
                )
            },
            { viewModel.loadNextPage() }
        )

        binding.newsList.apply {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            setLayoutManager(linearLayoutManager)
            setAdapter(this@NewsFragment.adapter)

            addItemDecorations()

            // Paging ignores `page` and `totalItemsCount`. It relies on the view model to decide
            // whether more exists, and skips loading after an empty result.
            pagedScrollListener = object : PagedScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // The state is compared by value with a default empty state
                    if (viewModel.canLoadMore() && viewModel.newsState.value != ListState.Empty()) {
                        viewModel.loadNextPage()
                    }
                }
            }

            recyclerView.addOnScrollListener(pagedScrollListener)

            // This animation is replayed by `scheduleLayoutAnimation` each time a page of news
            // arrives.
            setLayoutAnimation(
                AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_from_bottom
                )
            )

            // The empty view is inflated lazily, so its text is set on inflation.
            setOnEmptyInflate { showEmptyMessage(it) }
        }
    }

    /**
     * Open so subclasses can replace the spacing. Three decorations are added in order, and each
     * dimension is truncated to whole pixels by `toInt`.
     */
    open fun addItemDecorations() {
        binding.newsList.recyclerView.addItemDecoration(
            SpaceItemDecoration(resources.getDimension(R.dimen.space_2x).toInt(), 0)
        )

        binding.newsList.recyclerView.addItemDecoration(
            MarginItemDecoration(
                verticalMargin = resources.getDimension(R.dimen.padding_or_margin_micro).toInt()
            )
        )

        binding.newsList.recyclerView.addItemDecoration(
            EdgeItemDecoration(
                resources.getDimension(R.dimen.padding_or_margin_small).toInt(),
                true
            )
        )
    }

    /**
     * Expects the inflated empty layout to contain `txt_empty`.
     */
    private fun showEmptyMessage(view: View) {
        view.findViewById<TextView>(R.id.txt_empty).apply {
            setText(R.string.news_list_empty)
        }
    }
}
