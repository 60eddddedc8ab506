/*
 * Opens a screen that sets up its toolbar and, with no getTileHint override, keeps the base
 * activity's hint.
 */
package br.com.velrerix.presentation.prayer

import android.os.Bundle
import br.com.velrerix.presentation.base.activity.BaseOldActivity

class PrayerRequestActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }
}
