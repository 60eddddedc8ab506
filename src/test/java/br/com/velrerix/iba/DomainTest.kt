/*
 * Checks use cases and helpers resolved from Koin against the MockWebServer. Each test queues
 * answers in the order its calls will use them and then reads back the recorded requests. The
 * server answers queued responses first in, first out, and takeRequest returns requests in the
 * same order, so an extra call shifts every later assertion. The last two tests need no server:
 * one maps the UserSession singleton's person to a profile, and the other checks a padding helper.
 */
package br.com.velrerix.iba

import android.os.Looper
import android.view.View
import app.mobile.core.data.session.Person
import app.mobile.core.data.session.TertiaryGroup
import app.mobile.core.data.session.User
import app.mobile.core.data.session.UserSession
import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.model.share.ShareItem
import app.mobile.core.domain.model.user.UserContact
import app.mobile.core.domain.model.user.UserProfile
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import search.domain.FetchSearchUseCase
import search.domain.SaveSearchItemUseCase
import search.domain.SearchResultsUseCase
import share.domain.ShareUseCase
import smallgroup.domain.SmallGroupUseCase
import termsofuse.domain.AcceptTermsOfUseUseCase
import termsofuse.domain.GetTermsOfUseUseCase
import user.domain.CurrentUserMapper
import user.domain.ValidateTokenUseCase
import view.padding.setHorizontalPadding

@RunWith(RobolectricTestRunner::class)
class DomainTest : AppTestBase() {
    /**
     * Blocks until a request is recorded and consumes it, so each call reads the body of the next
     * request in order.
     */
    private fun body() = server.takeRequest().body.readUtf8()

    @Test
    fun validateTokenEmitsForAKnownTokenAndFailsForAnUnknownOne() = runBlocking {
        server.enqueue(json("""{"id":"t1"}"""))
        server.enqueue(MockResponse().setResponseCode(404))
        val useCase = koinGet<ValidateTokenUseCase>()
        // The first queued answer, a token object, makes the flow emit one Unit and complete.
        assertEquals(listOf(Unit), useCase.validateToken("t1").toList())
        assertEquals("/tokens/t1", server.takeRequest().path)
        // The 404 reaches the caller as a retrofit HttpException thrown while collecting, which
        // runCatching captures.
        val error = runCatching { useCase.validateToken("nope").toList() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun termsAreKeptAfterTheFirstLoadAndAcceptanceSendsAllIds() = runBlocking {
        server.enqueue(json("""[{"id":1}]"""))
        server.enqueue(json("""[{"id":1},{"id":2}]"""))
        server.enqueue(json("""{"id":5,"ids":[1,2]}"""))
        server.enqueue(json("""{"id":6,"ids":[]}"""))
        val terms = koinGet<GetTermsOfUseUseCase>()
        // The calls with false, false and true answer 1, 1 and 2 terms from only two requests. The
        // second false call is answered without asking the server, and true fetches the two-item
        // list.
        assertEquals(listOf(1, 1, 2), listOf(false, false, true).map { terms.getTermsOfUse(it).first().size })
        assertEquals(2, server.requestCount)
        val accept = koinGet<AcceptTermsOfUseUseCase>()
        assertEquals(listOf(5L, 6L), listOf(listOf(1L, 2L), emptyList()).map { accept.acceptTermsOfUse(it).first().id })
        // Drops the two terms requests so that body reads the two acceptance bodies.
        server.takeRequest(); server.takeRequest()
        assertEquals(listOf("""{"ids":[1,2]}""", """{"ids":[]}"""), listOf(body(), body()))
    }

    @Test
    fun smallGroupsArePagedWithTheServersTotal() = runBlocking {
        server.enqueue(json("""[{"id":11,"name":"Célula Centro"}]""", 21))
        server.enqueue(json("[]", 0))
        val useCase = koinGet<SmallGroupUseCase>()
        // Page 2 of 10 reports offset 10, as (2 - 1) × 10, and the total 21 comes from the
        // X-Total-Count header. Fields absent from the JSON map to null.
        val page = useCase.getSmallGroups(2, 10, null).first()
        assertEquals(listOf(SmallGroup(11, "Célula Centro", null, null)), page.items)
        assertEquals(listOf(10L, 21L), listOf(page.pagination.offset, page.pagination.total))
        useCase.getSmallGroups(1, 5, SmallGroupContentOf.NEWS).first()
        // A null content filter leaves contentOf out of the query; NEWS adds it.
        assertEquals("/smallGroups?_page=2&_limit=10", server.takeRequest().path)
        assertEquals("/smallGroups?_page=1&_limit=5&contentOf=NEWS", server.takeRequest().path)
    }

    @Test
    fun searchHoldsTheFetchedAndSavedItemsOfEachType() = runBlocking {
        server.enqueue(json("""[{"id":1,"title":"Culto","type":"EVENT"},{"id":2,"title":"Missões","type":"NEWS"}]"""))
        var shown: List<SearchResult>? = null
        // observeForever needs no lifecycle owner and keeps receiving until the test ends.
        koinGet<SearchResultsUseCase>().search(SearchType.NEWS).observeForever { shown = it }
        koinGet<FetchSearchUseCase>().fetch()
        koinGet<SaveSearchItemUseCase>().save(SearchResult(3, "Retiro", SearchType.NEWS))
        // Lets the main looper deliver the pending LiveData updates before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Only NEWS results remain: id 2 from the fetch and id 3 from the save, while the EVENT
        // result with id 1 is left out.
        assertEquals(listOf(2L, 3L), shown!!.map { it.id })
    }

    @Test
    fun shareReturnsTheServersItemOrAnError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"id":9,"newsId":4,"section":"news","title":"T"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val useCase = koinGet<ShareUseCase>()
        val item = ShareItem(4, null, "news", null, "T")
        assertEquals(Result.Success(item), useCase.share(item))
        // The two null fields of item are left out of the request body.
        assertEquals("""{"newsId":4,"section":"news","title":"T"}""", body())
        // The 500 answer becomes Result.Error rather than an exception.
        assertTrue(useCase.share(item) is Result.Error)
    }

    @Test
    fun currentUserMapsTheSessionsPerson() {
        val session = UserSession.getInstance()
        // With no person in the session, the mapper returns null.
        assertNull(CurrentUserMapper().currentUser())
        val person = Person(1, User("a@x"), "Ana", "1", "p", "2", "3", "4", "m", "/p", TertiaryGroup("5", "6", "c@x"))
        session.person = person
        val profile = UserProfile(1, "a@x", "Ana", "1", "p", "2", "3", "4", "m", "/p", UserContact("5", "6", "c@x"))
        assertEquals(profile, CurrentUserMapper().currentUser())
        session.person = person.copy(user = null, tertiaryGroup = null)
        // Without a user and a tertiary group, the email is null, but the contact is still present
        // with all three of its fields null.
        assertEquals(profile.copy(email = null, tertiaryGroupContact = UserContact(null, null, null)), CurrentUserMapper().currentUser())
        // Clears the process-wide singleton so that later tests start with no person.
        session.person = null
    }

    @Test
    fun horizontalPaddingIsSetInPixelsKeepingTopAndBottom() {
        val view = View(RuntimeEnvironment.getApplication())
        view.resources.displayMetrics.density = 2f
        view.setPadding(1, 3, 5, 7)
        setHorizontalPadding(view, 8)
        // At density 2, 8 becomes 16 pixels on both sides, replacing 1 and 5, while top 3 and
        // bottom 7 stay.
        assertEquals(listOf(16, 3, 16, 7), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }
}
