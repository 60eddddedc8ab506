/*
 * Opens a screen whose only own setup is its toolbar, giving the talk-to-us option string as its
 * tile hint.
 */
package br.com.velrerix.presentation.contact

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class ContactActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun getTileHint(): String = getString(R.string.option_talk_to_us)
}
