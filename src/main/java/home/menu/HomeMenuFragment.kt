/*
 * Supplies the entries of the home menu by overriding the base MenuFragment's buildMenuItems hook.
 * Each MenuItem pairs a number, a drawable, a localized label and the Activity class to open, and
 * the prayer entry also carries a Bundle. Entries appear in the list in the order they are added.
 */
package home.menu

import androidx.core.os.bundleOf
import br.com.velrerix.iba.R
import br.com.velrerix.models.MenuItem
import br.com.velrerix.presentation.base.activity.SimpleWebViewActivity
import br.com.velrerix.presentation.bible.BibleActivity
import br.com.velrerix.presentation.contact.ContactActivity
import br.com.velrerix.presentation.download.pages.home.DownloadHomeActivity
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity
import br.com.velrerix.presentation.institutionalpage.InstitutionalPagesActivity
import br.com.velrerix.presentation.live.home.LiveHomeActivity
import br.com.velrerix.presentation.prayer.PrayerRequestActivity
import br.com.velrerix.presentation.reading.ReadingPlanListActivity
import app.mobile.core.presentation.home.menu.MenuFragment

class HomeMenuFragment : MenuFragment() {
    /**
     * getString resolves labels through the fragment's context, so this must run only while the
     * fragment is attached; apply returns the same mutable list, exposed to callers as a read-only
     * List.
     */
    override fun buildMenuItems(): List<MenuItem> = mutableListOf<MenuItem>().apply {
        add(MenuItem(4, R.drawable.ic_menu_church, getString(R.string.option_page), InstitutionalPagesActivity::class.java))
        add(MenuItem(2, R.drawable.ic_menu_agenda, getString(R.string.option_diary), EventCalendarActivity::class.java))
        add(MenuItem(8, R.drawable.ic_menu_reading_plan, getString(R.string.option_reading_plan), ReadingPlanListActivity::class.java))
        // The extra title reuses the prayer label string, so the title handed to
        // PrayerRequestActivity matches the menu text.
        val bundle = bundleOf("EXTRA_TITLE" to getString(R.string.option_prayer))
        add(
            MenuItem(
                8,
                R.drawable.ic_menu_prayer,
                getString(R.string.option_prayer),
                PrayerRequestActivity::class.java,
                bundle,
                0
            )
        )
        add(MenuItem(3, R.drawable.ic_menu_live, getString(R.string.live_home_title), LiveHomeActivity::class.java, 0, true))
        add(MenuItem(5, R.drawable.ic_menu_downloads, getString(R.string.option_download), DownloadHomeActivity::class.java))
        add(MenuItem(1, R.drawable.ic_menu_bible, getString(R.string.option_bible), BibleActivity::class.java))
        add(MenuItem(15, R.drawable.ic_menu_subscriptions, getString(R.string.option_subscription), BibleActivity::class.java))
        // The number comes from getShareMenuId in the base class rather than from a literal like
        // the other entries.
        add(MenuItem(getShareMenuId(), R.drawable.ic_menu_share, getString(R.string.option_share), SimpleWebViewActivity::class.java))
        add(
            MenuItem(
                7,
                R.drawable.ic_menu_talk_to_us,
                getString(R.string.option_talk_to_us),
                ContactActivity::class.java
            )
        )
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all menu content is built later, in
         * buildMenuItems.
         */
        fun newInstance(): HomeMenuFragment = HomeMenuFragment()
    }
}
