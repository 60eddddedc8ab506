/*
 * Drives the home screen. It checks the texts shown, that each menu row opens its screen with the
 * expected title (or a chooser for the share row), and that the link buttons open a web screen on
 * their address. home is built when the test instance is made, which is before AppTestBase's
 * @Before runs.
 */
package br.com.velrerix.iba

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import br.com.velrerix.presentation.home.HomeActivity
import br.com.velrerix.presentation.news.list.NewsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTestBase() {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val labels = listOf(
        "Páginas", "Agenda", "Plano de leitura", "Pedido de oração", "Ao vivo",
        "Downloads", "Bíblia", "Inscrições", "Compartilhar o app", "Fale conosco"
    )
    /**
     * The rows are the children of home_menu's first child; the cast fails if any row is not a
     * TextView.
     */
    private val menu get() = (home.findViewById<ViewGroup>(R.id.home_menu).getChildAt(0) as ViewGroup).children.map { it as TextView }.toList()

    /** Taps [view] and builds the screen that the tap starts. */
    @Suppress("UNCHECKED_CAST")
    private fun open(view: View): AppCompatActivity {
        view.performClick()
        val intent = shadowOf(home).nextStartedActivity
        // A started intent without an explicit component fails at the !!.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
    }

    @Test
    fun startShowsTheLinksAndTheMenuInOrder() {
        // One text comes before the four links, then the ten menu labels, all in layout order.
        assertEquals(listOf("IBA", "Página da igreja", "Células", "Mapa mundi", "Notícias") + labels, texts(home.window.decorView))
        // Index 0 of compoundDrawables is the left drawable, so every row must show an icon beside
        // its text.
        assertTrue(menu.all { it.compoundDrawables[0] != null })
    }

    @Test
    fun menuItemsOpenTheirScreensTitledAndTheShareItemSharesTheApp() {
        // One entry per menu row, in order. null marks the share row, and rows 6 and 7 both open
        // the Bible screen.
        val screens = listOf(
            "InstitutionalPages", "EventCalendar", "ReadingPlanList", "PrayerRequest", "LiveHome",
            "DownloadHome", "Bible", "Bible", null, "Contact"
        )
        menu.forEachIndexed { i, row ->
            if (screens[i] == null) {
                row.performClick()
                val chooser = shadowOf(home).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
                // The shared text must end with the app's package id.
                assertTrue(text.endsWith("id=br.com.velrerix.iba"))
            } else {
                val screen = open(row)
                assertEquals(screens[i] + "Activity", screen.javaClass.simpleName)
                // Row 7 opens the Bible screen, so its title is "Bíblia" instead of its label
                // "Inscrições".
                assertEquals(if (i == 7) "Bíblia" else labels[i], screen.title)
            }
        }
        // Row 4, "Ao vivo", is expected in bold.
        assertEquals(Typeface.BOLD, menu[4].typeface.style)
    }

    @Test
    fun linksOpenTheirAddressesInTheWebViewAndTheNewsButtonOpensTheList() {
        mapOf(
            R.id.church_page_button to "https://community.example/#/pages/23077",
            R.id.cells_button to "https://groups.example/community/cells",
            R.id.world_map_button to "https://maps.example/world-map/"
        ).forEach { (button, url) ->
            val web = open(home.findViewById(button))
            // The web screen's container holds the WebView as its first child, and the WebView's
            // shadow records the last URL loaded.
            assertEquals(url, shadowOf(web.findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView).lastLoadedUrl)
            assertEquals("", web.title)
        }
        home.findViewById<View>(R.id.news_button).performClick()
        // The news button is checked only by the class of the started intent; the list screen is
        // not built.
        assertEquals(NewsListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
