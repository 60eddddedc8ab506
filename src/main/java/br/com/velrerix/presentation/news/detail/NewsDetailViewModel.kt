/*
 * Holds the state for one news item's detail screen, exposing it to observers as read-only
 * LiveData backed by private mutable fields. `viewNews` stores the item. `loadNewsSmallGroups`
 * fetches a news entry and turns its group names into `SmallGroup` values. `share` reads the
 * stored item and reports progress through `shareState`. `viewNews` should run before `share`;
 * otherwise the shared id and title are null.
 */
package br.com.velrerix.presentation.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.model.smallgroup.SmallGroup

import app.mobile.core.domain.model.share.ShareItem
import app.shared.core.domain.usecase.news.ViewNewsUseCase
import share.domain.ShareUseCase
import app.shared.core.presentation.state.ShareState
import app.shared.core.presentation.news.detail.NewsDetailItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewsDetailViewModel(
    private val shareUseCase: ShareUseCase,
    private val viewNewsUseCase: ViewNewsUseCase,
) : ViewModel() {
    private val mutableNews = MutableLiveData<NewsDetailItem>()
    val news: LiveData<NewsDetailItem>
        get() = mutableNews

    private val mutableSmallGroups = MutableLiveData<List<SmallGroup>>()
    val smallGroups: LiveData<List<SmallGroup>>
        get() = mutableSmallGroups

    private val mutableShareState = MutableLiveData<ShareState>()
    val shareState: LiveData<ShareState>
        get() = mutableShareState

    /**
     * Fixed to `NEWS`; its `value` is passed as the third `ShareItem` argument.
     */
    private val shareSection = ShareSection.NEWS

    /**
     * Runs the flow in `viewModelScope`, so collection stops when the ViewModel is cleared.
     */
    fun loadNewsSmallGroups(newsId: Int) {
        viewModelScope.launch {
            viewNewsUseCase.execute(newsId)
                // Loading errors are ignored
                .catch { }
                .collect {
                    // If `smallGroupsNames` is null, null is posted. Otherwise each string becomes
                    // the second constructor argument of one `SmallGroup` with the rest null, so
                    // `["A","B"]` yields two groups.
                    mutableSmallGroups.postValue(it.smallGroupsNames?.map { SmallGroup(null, it, null, null) })
                }
        }
    }

    fun viewNews(news: NewsDetailItem) {
        mutableNews.postValue(news)
    }

    /**
     * Loading is posted before the coroutine starts, so observers see it before any result.
     * `postValue` is used because the result arrives on an IO thread.
     */
    fun share() {
        mutableShareState.postValue(ShareState.loading())

        viewModelScope.launch(Dispatchers.IO) {
            // `news.value` is read when the coroutine runs, so a later `viewNews` call can change
            // what gets shared.
            val shareResult = shareUseCase.share(
                ShareItem(
                    news.value?.id,
                    null,
                    shareSection.value,
                    null,
                    news.value?.title
                )
            )

            when (shareResult) {
                is Result.Success -> {
                    mutableShareState.postValue(
                        ShareState.success(shareResult.value)
                    )
                }

                is Result.Error -> {
                    // Error details from the result are not forwarded; observers receive only a
                    // new `Throwable`.
                    mutableShareState.postValue(
                        ShareState.error(Throwable(""))
                    )
                }
            }
        }
    }
}
