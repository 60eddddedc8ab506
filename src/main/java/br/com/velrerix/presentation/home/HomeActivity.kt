/*
 * Builds the home screen from the activity_home layout and puts a fragment in each of its two
 * containers: the links row goes in home_links and the menu goes in home_menu.
 */
package br.com.velrerix.presentation.home

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import home.menu.HomeMenuFragment
import home.menu.HomeProHorizontalFragment_Menu

/** The launcher: the home links above the menu. */
class HomeActivity : BaseOldActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // This runs only on first creation. After a recreation the fragment manager restores both
        // fragments itself, and replacing them again would build fresh copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_links, HomeProHorizontalFragment_Menu.newInstance())
                .replace(R.id.home_menu, HomeMenuFragment.newInstance())
                .commit()
        }
    }

    override fun getTileHint(): String = getString(R.string.app_name)
}
