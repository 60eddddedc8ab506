/*
 * A base-layout screen with a toolbar whose title is always the option_bible string, whatever
 * EXTRA_TITLE the opener passed.
 */
package br.com.velrerix.presentation.bible

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class BibleActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun getTileHint(): String = getString(R.string.option_bible)
}
