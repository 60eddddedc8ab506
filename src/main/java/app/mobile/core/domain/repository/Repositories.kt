package app.mobile.core.domain.repository

import androidx.lifecycle.LiveData
import app.mobile.core.domain.model.common.Resource
import app.mobile.core.domain.model.news.News
import app.mobile.core.domain.model.news.NewsCategory
import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.model.share.ShareItem
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.model.termsofuse.AcceptTermsOfUseResponse
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import br.com.velrerix.domain.model.termsofuse.TermsOfUse
import kotlinx.coroutines.flow.Flow

interface NewsRepository {
    fun getNews(offset: Long, limit: Int, categoryId: Long?): Flow<Resource<News>>
    fun getCategories(): Flow<List<NewsCategory>>
    fun getNewsById(id: Int): Flow<News>
}

interface UserRepository {
    /** Emits once when the server knows the token; otherwise the collector gets the error. */
    fun validateToken(token: String): Flow<Unit>
}

interface ShareRepository {
    /** Never throws: a failed request comes back as Result.Error. */
    suspend fun share(item: ShareItem): Result<ShareItem>
}

interface SearchRepository {
    fun search(type: SearchType): LiveData<List<SearchResult>>
    suspend fun save(item: SearchResult)
    suspend fun fetch()
}

interface TermsOfUseRepository {
    /** The terms are kept after the first load; bypassCache loads them again. */
    fun getTermsOfUse(bypassCache: Boolean): Flow<List<TermsOfUse>>
    fun acceptTermsOfUse(ids: List<Long>): Flow<AcceptTermsOfUseResponse>
}

interface SmallGroupRepository {
    fun getSmallGroups(page: Int, pageSize: Int, contentOf: SmallGroupContentOf?): Flow<Resource<SmallGroup>>
}
