/*
 * Gives the Robolectric tests their shared tools: idleUntil pumps the main looper until a
 * condition holds, texts reads what a view tree shows, and AppTestBase points the API at a
 * MockWebServer for each test. Its @Before starts the server and swaps the API in Koin; its @After
 * stops Koin and then the server. serveNews installs a dispatcher that fakes the news endpoints,
 * and takePaths drains what the server recorded.
 */
package br.com.velrerix.iba

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.velrerix.data.network.createApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked before any idling, so a condition that is already true returns at
    // once. Otherwise check throws IllegalStateException once the timeout passes.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10) // HTTP answers on OkHttp's threads
        // Advances the paused main looper by 20 ms so that posted and delayed main-thread work,
        // such as LiveData updates, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The shown texts under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // An invisible or gone view hides its whole subtree, since the recursion stops here.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The app as it starts, with its API pointed at a MockWebServer. */
abstract class AppTestBase {
    protected val server = MockWebServer()

    @Before
    fun pointApiAtServer() {
        server.start()
        // Overrides the API single in the Koin that the Application already started, using the
        // server's base URL ending in a slash.
        loadKoinModules(module { single { createApi(server.url("/").toString()) } })
    }

    @After
    fun tearDown() {
        stopKoin() // the Application starts Koin again for each test
        server.shutdown()
    }

    protected inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

    /** The news pages asked for since the last call. */
    protected fun takePaths(): List<String> {
        val paths = mutableListOf<String>()
        while (true) {
            // A zero timeout returns null once the recorded queue is empty, so this drains every
            // request. Paths without the "/news?" prefix, such as "/newsCategories" and "/news/2",
            // are dropped.
            val path = server.takeRequest(0, TimeUnit.SECONDS)?.path ?: return paths
            if (path.startsWith("/news?")) paths += path
        }
    }

    protected fun json(body: String, total: Int? = null): MockResponse =
        MockResponse().setBody(body).apply { if (total != null) setHeader("X-Total-Count", total) }

    protected var down = false

    /** [count] news, odd ids in category 1, even in 2, none in 3, paged as the API does, while not [down]. */
    protected fun serveNews(count: Int = 25) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (down) return MockResponse().setResponseCode(503)
                val url = request.requestUrl!!
                // With a categoryId c, an id is kept when 2 - id % 2 equals c: id 4 gives 2, id 5
                // gives 1, and category 3 keeps none. Without a categoryId every id stays.
                val all = (1..count).filter { id -> url.queryParameter("categoryId")?.let { it.toInt() == 2 - id % 2 } ?: true }
                return when (url.encodedPath) {
                    "/newsCategories" -> json("""[{"id":1,"name":"Igreja"},{"id":2,"name":"Missões"},{"id":3,"name":"Eventos"}]""")
                    "/news" -> {
                        val start = url.queryParameter("_start")!!.toInt()
                        // With 25 news, _start 20 and _limit 10 give ids 21 to 25. The header
                        // carries the filtered size, for example 13 for category 1.
                        val page = all.drop(start).take(url.queryParameter("_limit")!!.toInt())
                        json(page.joinToString(",", "[", "]") { newsJson(it) }, all.size)
                    }
                    else -> json(newsJson(url.pathSegments.last().toInt()))
                }
            }
        }
    }

    private fun newsJson(id: Int) =
        """{"id":$id,"page":{"title":"News $id","image":"https://img.example/$id.png","url":"https://news.example/$id"},"smallGroupsNames":["Group $id"]}"""
}
