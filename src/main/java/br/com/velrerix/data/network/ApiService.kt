/*
 * Declares the Retrofit interface of the REST API, builds it with a Gson converter, and turns a
 * paged list response into a Resource. Suspend methods that return a body throw on a non-2xx
 * status. The two paged calls return Response so that their headers can be read, and toResource
 * then throws HttpException itself for a failed status.
 */
package br.com.velrerix.data.network

import app.mobile.core.domain.model.common.Pagination
import app.mobile.core.domain.model.common.Resource
import app.mobile.core.domain.model.news.News
import app.mobile.core.domain.model.news.NewsCategory
import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.model.share.ShareItem
import br.com.velrerix.data.network.model.termsofuse.AcceptTermsOfUseResponse
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import br.com.velrerix.domain.model.termsofuse.TermsOfUse
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's REST API. Paged lists carry their total in the X-Total-Count header. */
interface ApiService {
    /**
     * _start is the item offset and _limit the page size; a null categoryId leaves that query
     * parameter out.
     */
    @GET("news")
    suspend fun getNews(@Query("_start") start: Long, @Query("_limit") limit: Int, @Query("categoryId") categoryId: Long?): Response<List<News>>

    @GET("newsCategories")
    suspend fun getNewsCategories(): List<NewsCategory>

    @GET("news/{id}")
    suspend fun getNewsById(@Path("id") id: Int): News

    @POST("shares")
    suspend fun share(@Body item: ShareItem): ShareItem

    @GET("tokens/{token}")
    suspend fun validateToken(@Path("token") token: String)

    @GET("termsOfUse")
    suspend fun getTermsOfUse(): List<TermsOfUse>

    @POST("termsOfUseAcceptances")
    suspend fun acceptTermsOfUse(@Body body: Map<String, @JvmSuppressWildcards List<Long>>): AcceptTermsOfUseResponse

    /**
     * Paged by page number, unlike news, which pages by offset; contentOf is sent by enum name, or
     * left out when null.
     */
    @GET("smallGroups")
    suspend fun getSmallGroups(@Query("_page") page: Int, @Query("_limit") limit: Int, @Query("contentOf") contentOf: SmallGroupContentOf?): Response<List<SmallGroup>>

    @GET("searchResults")
    suspend fun getSearchResults(): List<SearchResult>
}

/**
 * A base URL with a path must end in a slash, or baseUrl() throws.
 */
fun createApi(baseUrl: String): ApiService = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ApiService::class.java)

fun <T> Response<List<T>>.toResource(offset: Long, limit: Int): Resource<T> {
    if (!isSuccessful) throw HttpException(this)
    val items = body().orEmpty()
    // Without a readable X-Total-Count, the total counts only what has been seen: offset 40 with
    // 15 items gives 55.
    val total = headers()["X-Total-Count"]?.toLongOrNull() ?: (offset + items.size)
    return Resource(items, Pagination(offset, limit, total))
}
