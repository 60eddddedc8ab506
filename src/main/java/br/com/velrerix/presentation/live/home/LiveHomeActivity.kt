/*
 * Opens a screen whose only own setup is its toolbar, giving the live home title string as its
 * tile hint.
 */
package br.com.velrerix.presentation.live.home

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class LiveHomeActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun getTileHint(): String = getString(R.string.live_home_title)
}
