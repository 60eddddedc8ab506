/*
 * Drives the news list screen against serveNews, covering the filter buttons, paging by scrolling,
 * refresh, the error view and the two empty texts. It then tests the NewsViewModel on its own. The
 * view getters look up their views again on each access, so they read the current screen.
 */
package br.com.velrerix.iba

import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import app.shared.core.presentation.base.category.NewsCategoryFilter
import app.shared.core.presentation.base.category.NewsCategoryFilterView
import app.shared.core.presentation.base.view.StatefulRecyclerView
import app.shared.core.presentation.state.ListState
import br.com.velrerix.presentation.news.list.NewsListActivity
import br.com.velrerix.presentation.news.list.NewsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsListTest : AppTestBase() {
    private lateinit var activity: NewsListActivity
    private val list get() = activity.findViewById<StatefulRecyclerView>(R.id.news_list)
    private val filter get() = activity.findViewById<NewsCategoryFilterView>(R.id.filter_news).children.map { it as RadioButton }.toList()
    private val titles get() = list.recyclerView.children.map { (it as TextView).text.toString() }.toList()
    /**
     * Counts the rows the adapter holds, not only those laid out.
     */
    private val count get() = list.recyclerView.adapter!!.itemCount

    private fun open() {
        activity = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()
    }

    /**
     * single throws unless exactly one filter button has that text.
     */
    private fun choose(name: String) = filter.single { it.text == name }.performClick()

    private fun scrollToEnd() {
        // The tests rely on showing the last loaded row to bring in the next page, going from 10
        // to 20 and then to 25 rows.
        list.recyclerView.scrollToPosition(count - 1)
        idleUntil { true }
    }

    @Test
    fun listShowsFiltersPagesAndRefreshes() {
        serveNews()
        open()
        // Ten rows are the first page of 25. The four buttons are "all" plus the three served
        // categories.
        idleUntil { count == 10 && filter.size == 4 }
        assertEquals("News 1", titles.first())
        assertEquals(listOf("Todas", "Igreja", "Missões", "Eventos"), filter.map { it.text })

        choose("Igreja")
        // Igreja is category 1, which holds the odd ids.
        idleUntil { titles.take(2) == listOf("News 1", "News 3") }
        choose("Eventos")
        // Category 3 has no news, so the list shows the category's empty text instead of rows.
        idleUntil { texts(list) == listOf("Nenhuma notícia nesta categoria.") }
        choose("Todas")
        idleUntil { count == 10 && titles[1] == "News 2" }
        // Drops the paths recorded so far, so the later check sees only the pages asked for by
        // scrolling.
        takePaths()

        scrollToEnd()
        idleUntil { count == 20 }
        scrollToEnd()
        idleUntil { count == 25 }
        scrollToEnd()
        Thread.sleep(200)
        idleUntil { true }
        // Offsets 10 and 20 load 10 and 5 rows. With 25 of 25 loaded, the third scroll asks for
        // nothing.
        assertEquals(listOf("/news?_start=10&_limit=10", "/news?_start=20&_limit=10"), takePaths())

        choose("Missões")
        // Missões is category 2, which holds the even ids, so News 2 comes first.
        idleUntil { titles.firstOrNull() == "News 2" }
        activity.findViewById<TextView>(R.id.refresh_button).performClick()
        idleUntil { count == 10 && titles.first() == "News 1" }
        // After the refresh the first button, "all", is checked again, and the last request
        // carries no categoryId.
        assertTrue(filter[0].isChecked)
        assertEquals("/news?_start=0&_limit=10", takePaths().last())
    }

    @Test
    fun errorViewShowsWhileTheServerIsDownAndItsTapLoadsTheList() {
        serveNews()
        // Every answer is a 503 until this is reset below.
        down = true
        open()
        idleUntil { texts(list) == listOf(activity.getString(R.string.news_list_error)) }
        down = false
        // The only shown TextView child of the list is the error view; tapping it loads the list
        // again.
        list.children.single { it.isShown && it is TextView }.performClick()
        idleUntil { titles.firstOrNull() == "News 1" }
    }

    @Test
    fun emptyServerShowsThePlainEmptyText() {
        serveNews(0)
        open()
        // With no news at all, this text differs from the empty text of a filtered category.
        idleUntil { texts(list) == listOf("Nenhuma notícia publicada.") }
    }

    @Test
    fun viewModelPagesTheChosenCategoryOneAtATimeUntilItsLastPage() {
        serveNews()
        // Construction already asks for the categories and for the first unfiltered page.
        val viewModel = NewsViewModel(koinGet())
        viewModel.filterBy(NewsCategoryFilter(2L, "Missões", null)) // drops the unfiltered first page
        viewModel.loadNextPage() // a page is on its way: ignored
        idleUntil { viewModel.newsState.value is ListState.Success }
        viewModel.loadNextPage()
        // Category 2 has 12 news: after 10 rows and then 2, the next offset reaches the total of
        // 12.
        idleUntil { !viewModel.canLoadMore() }
        viewModel.loadNextPage() // nothing more to load
        assertTrue(viewModel.newsState.value is ListState.Success)
        // Only the two category-2 pages were requested; the ignored call added none.
        assertEquals(
            listOf("/news?_start=0&_limit=10&categoryId=2", "/news?_start=10&_limit=10&categoryId=2"),
            takePaths().filter { "categoryId" in it }
        )
    }
}
