/*
 * Opens the news detail the way a user would, from the second row of a served news list. It checks
 * what the screen shows, the share request and its results. Every ShareState the view model posts
 * is collected in states, and share swaps the server's dispatcher for one fixed, delayed answer.
 * The last test builds the view model on its own to see what smallGroups posts for news without
 * names and for a failed request.
 */
package br.com.velrerix.iba

import android.content.Intent
import android.widget.TextView
import app.shared.core.presentation.base.view.StatefulRecyclerView
import app.shared.core.presentation.state.ShareState
import br.com.velrerix.presentation.news.detail.NewsDetailActivity
import br.com.velrerix.presentation.news.detail.NewsDetailViewModel
import br.com.velrerix.presentation.news.list.NewsListActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsDetailTest : AppTestBase() {
    private lateinit var detail: NewsDetailActivity
    private val states = mutableListOf<ShareState>()

    /** Taps the second row of the news list, as the app does, and opens the screen it starts. */
    private fun openSecondNews() {
        serveNews()
        val list = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()
        val rows = list.findViewById<StatefulRecyclerView>(R.id.news_list).recyclerView
        // Rows appear only after the first page comes back on OkHttp's threads, so the test waits
        // for at least two.
        idleUntil { rows.childCount > 1 }
        // Row 1 is the news with id 2, since the served ids start at 1.
        rows.getChildAt(1).performClick()
        detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Collects the states from here on, in posting order, without a lifecycle owner.
        detail.getViewModel<NewsDetailViewModel>().shareState.observeForever { states += it }
    }

    private fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()

    /** Taps share while the server answers [answer], slowly enough for the loading state to show. */
    private fun share(answer: MockResponse): String {
        // Drains the requests recorded so far, such as the detail's small-groups request, so the
        // takeRequest below reads the share request.
        idleUntil { server.takeRequest(0, TimeUnit.SECONDS) == null }
        server.dispatcher = object : Dispatcher() {
            // Delaying the headers by 500 ms keeps the loading state posted before the answer
            // arrives.
            override fun dispatch(request: RecordedRequest) = answer.setHeadersDelay(500, TimeUnit.MILLISECONDS)
        }
        detail.findViewById<TextView>(R.id.share_button).performClick()
        // Two states are expected: loading, then the result.
        idleUntil { states.size == 2 }
        assertEquals(ShareState.loading(), states.first())
        return server.takeRequest().body.readUtf8()
    }

    @Test
    fun detailShowsTheTappedNewsLoadsItsSmallGroupsAndShares() {
        openSecondNews()
        assertEquals(listOf("News 2", "https://news.example/2"), listOf(text(R.id.news_title), text(R.id.news_url)))
        assertEquals("https://img.example/2.png", detail.getViewModel<NewsDetailViewModel>().news.value!!.image)
        // Served by the dispatcher's fallback branch, whose news 2 carries the name "Group 2".
        idleUntil { text(R.id.news_small_groups) == "Group 2" }

        val sent = share(json("""{"id":7,"newsId":2,"link":"https://iba.example/s/7","title":"News 2"}"""))
        assertEquals("""{"newsId":2,"section":"news","title":"News 2"}""", sent)
        val shared = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser's inner intent joins the title and the server's link with a newline.
        assertEquals("News 2\nhttps://iba.example/s/7", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareErrorIsPostedAndSaidOnScreen() {
        openSecondNews()
        share(MockResponse().setResponseCode(500))
        assertEquals(true, states.last().error != null)
        assertEquals(detail.getString(R.string.news_detail_share_error), ShadowToast.getTextOfLatestToast())
        // A failed share starts no chooser.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun smallGroupsAreNullWithoutNamesAndAFailedRequestPostsNothing() {
        val viewModel = NewsDetailViewModel(koinGet(), koinGet())
        // News without smallGroupsNames posts null; the 404 queued next posts nothing.
        server.enqueue(json("""{"id":3,"page":{"title":"T"}}"""))
        server.enqueue(MockResponse().setResponseCode(404))
        val posted = mutableListOf<Any?>()
        viewModel.smallGroups.observeForever { posted.add(it) }
        viewModel.loadNewsSmallGroups(3)
        viewModel.loadNewsSmallGroups(4)
        idleUntil { server.requestCount == 2 }
        // Gives the OkHttp threads time to finish with both answers before the check.
        Thread.sleep(100)
        idleUntil { true }
        // Exactly one value, the null, reached the observer.
        assertEquals(listOf(null), posted)
    }
}
