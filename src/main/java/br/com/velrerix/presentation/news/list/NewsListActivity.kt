/*
 * Hosts `NewsFragment` inside the shared base layout under the news title hint. It adds the
 * fragment only on a fresh start, and its companion provides a one-call launcher for other
 * activities.
 */
package br.com.velrerix.presentation.news.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

import app.shared.core.presentation.navigation.FragmentNavigator

open class NewsListActivity : BaseOldActivity() {
    override val layoutResId: Int
        get() = R.layout.base_layout

    /**
     * The toolbar is set up before the fragment is placed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showNewsFragment(savedInstanceState)
    }

    override fun getTileHint(): String {
        return getString(R.string.hint_news)
    }

    open fun showNewsFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would reset its state.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(
                supportFragmentManager,
                NewsFragment.newInstance(),
                "NewsFragment"
            )
        }
    }

    companion object Launcher {
        fun launch(activity: Activity) {
            // Builds an explicit intent with no extras and starts it from the caller.
            Intent(activity, NewsListActivity::class.java).apply {
                activity.startActivity(this)
            }
        }
    }
}
