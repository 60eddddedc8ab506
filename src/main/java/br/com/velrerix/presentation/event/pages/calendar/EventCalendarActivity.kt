/*
 * Opens a screen whose only own setup is its toolbar, giving the diary option string as its tile
 * hint.
 */
package br.com.velrerix.presentation.event.pages.calendar

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class EventCalendarActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun getTileHint(): String = getString(R.string.option_diary)
}
