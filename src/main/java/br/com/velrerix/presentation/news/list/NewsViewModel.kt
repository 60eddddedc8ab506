package br.com.velrerix.presentation.news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mobile.core.domain.model.common.Resource
import app.mobile.core.domain.model.news.News
import app.mobile.core.domain.repository.NewsRepository
import app.shared.core.presentation.base.category.NewsCategoryFilter
import app.shared.core.presentation.state.ListState
import br.com.velrerix.iba.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The news, a page at a time, of all or one category, and the categories, "all" first; both load at once. */
class NewsViewModel(private val repository: NewsRepository) : ViewModel() {
    private val mutableCategoriesState = MutableLiveData<ListState<List<NewsCategoryFilter>>>()
    val categoriesState: LiveData<ListState<List<NewsCategoryFilter>>>
        get() = mutableCategoriesState

    private val mutableNewsState = MutableLiveData<ListState<Resource<News>>>()
    val newsState: LiveData<ListState<Resource<News>>>
        get() = mutableNewsState

    private var category: NewsCategoryFilter? = null
    private var nextOffset = 0L
    private var total: Long? = null
    private var pageJob: Job? = null

    init {
        loadCategories()
        loadNextPage()
    }

    private fun loadCategories() {
        mutableCategoriesState.value = ListState.Loading
        viewModelScope.launch {
            repository.getCategories()
                .catch { mutableCategoriesState.value = ListState.Error(it) }
                .collect { categories ->
                    mutableCategoriesState.value = ListState.Success(
                        listOf(NewsCategoryFilter(0L, null, R.string.news_list_filter_all)) +
                            categories.map { NewsCategoryFilter(it.id, it.name, null) }
                    )
                }
        }
    }

    /** Loads the first page of [category]; a null category shows the news of every category. */
    fun filterBy(category: NewsCategoryFilter?) {
        clearNews()
        this.category = category
        loadNextPage()
    }

    fun resetFilter() {
        category = null
    }

    /** Forgets the pages loaded so far and the filter, so that the next page is the first of all news. */
    fun clearNews() {
        pageJob?.cancel()
        resetFilter()
        nextOffset = 0L
        total = null
    }

    /** Asks for the next page again, also while one is on its way. */
    fun reload() {
        pageJob?.cancel()
        loadNextPage()
    }

    /** Does nothing while a page is loading or when every page is loaded. */
    fun loadNextPage() {
        if (pageJob?.isActive == true || !canLoadMore()) return
        val offset = nextOffset
        mutableNewsState.value = ListState.Loading
        // Dispatched, not run at once: the page never arrives before the caller's next line
        pageJob = viewModelScope.launch(Dispatchers.Main) {
            repository.getNews(offset, PAGE_SIZE, category?.id)
                .catch { mutableNewsState.value = ListState.Error(it) }
                .collect { page ->
                    nextOffset = offset + page.items.size
                    total = page.pagination.total
                    mutableNewsState.value =
                        if (offset == 0L && page.items.isEmpty()) ListState.Empty() else ListState.Success(page)
                }
        }
    }

    fun canLoadMore() = total.let { it == null || nextOffset < it }

    fun hasCategoryFilter() = category != null

    companion object {
        const val PAGE_SIZE = 10
    }
}
