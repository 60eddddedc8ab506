/*
 * Implements the domain repositories over ApiService. Most methods return cold flows that make
 * their request only when collected, once per collection, and let failures reach the collector.
 * ShareRepositoryImpl instead wraps any failure in Result.Error. SearchRepositoryImpl and
 * TermsOfUseRepositoryImpl keep state in memory for the life of their instance.
 */
package br.com.velrerix.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.model.share.ShareItem
import app.mobile.core.domain.repository.NewsRepository
import app.mobile.core.domain.repository.SearchRepository
import app.mobile.core.domain.repository.ShareRepository
import app.mobile.core.domain.repository.SmallGroupRepository
import app.mobile.core.domain.repository.TermsOfUseRepository
import app.mobile.core.domain.repository.UserRepository
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.ApiService
import br.com.velrerix.data.network.toResource
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import br.com.velrerix.domain.model.termsofuse.TermsOfUse
import kotlinx.coroutines.flow.flow

class NewsRepositoryImpl(private val api: ApiService) : NewsRepository {
    override fun getNews(offset: Long, limit: Int, categoryId: Long?) =
        flow { emit(api.getNews(offset, limit, categoryId).toResource(offset, limit)) }

    override fun getCategories() = flow { emit(api.getNewsCategories()) }

    override fun getNewsById(id: Int) = flow { emit(api.getNewsById(id)) }
}

class UserRepositoryImpl(private val api: ApiService) : UserRepository {
    override fun validateToken(token: String) = flow { emit(api.validateToken(token)) }
}

class ShareRepositoryImpl(private val api: ApiService) : ShareRepository {
    override suspend fun share(item: ShareItem): Result<ShareItem> =
        try {
            Result.Success(api.share(item))
        } catch (e: Exception) {
            Result.Error(e)
        }
}

class SearchRepositoryImpl(private val api: ApiService) : SearchRepository {
    /**
     * The last fetched list and the locally saved items; every change posts fetched followed by
     * saved.
     */
    private var fetched = emptyList<SearchResult>()
    private var saved = emptyList<SearchResult>()
    private val results = MutableLiveData<List<SearchResult>>(emptyList())

    /**
     * Each call makes a new mapped LiveData that filters the shared list by type; it updates only
     * while observed.
     */
    override fun search(type: SearchType): LiveData<List<SearchResult>> =
        Transformations.map(results) { list -> list.filter { it.type == type } }

    override suspend fun save(item: SearchResult) {
        saved = saved + item
        // postValue hands the list to the main thread, so observers see it later, and two quick
        // posts may deliver only the last.
        results.postValue(fetched + saved)
    }

    override suspend fun fetch() {
        // A failed request throws here and leaves the earlier fetched list in place.
        fetched = api.getSearchResults()
        results.postValue(fetched + saved)
    }
}

class TermsOfUseRepositoryImpl(private val api: ApiService) : TermsOfUseRepository {
    private var terms: List<TermsOfUse>? = null

    override fun getTermsOfUse(bypassCache: Boolean) = flow {
        val kept = terms
        // The cache is read once at the start; with bypassCache the request runs and its result
        // replaces the cache, while a failure keeps the old one.
        emit(if (kept != null && !bypassCache) kept else api.getTermsOfUse().also { terms = it })
    }

    override fun acceptTermsOfUse(ids: List<Long>) = flow { emit(api.acceptTermsOfUse(mapOf("ids" to ids))) }
}

class SmallGroupRepositoryImpl(private val api: ApiService) : SmallGroupRepository {
    override fun getSmallGroups(page: Int, pageSize: Int, contentOf: SmallGroupContentOf?) =
        flow { emit(api.getSmallGroups(page, pageSize, contentOf).toResource((page - 1L) * pageSize, pageSize)) }
}
