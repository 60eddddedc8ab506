/*
 * Opens a screen whose only own setup is its toolbar, giving the reading plan option string as its
 * tile hint.
 */
package br.com.velrerix.presentation.reading

import android.os.Bundle
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class ReadingPlanListActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun getTileHint(): String = getString(R.string.option_reading_plan)
}
