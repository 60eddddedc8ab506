package br.com.velrerix.presentation.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.iba.R

/** Shows [layoutResId]; setupToolbar() makes its toolbar the action bar, titled by getTileHint(). */
abstract class BaseOldActivity : AppCompatActivity() {
    open val layoutResId: Int
        get() = R.layout.base_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        title = getTileHint()
    }

    /** The title given by the opener as EXTRA_TITLE. */
    open fun getTileHint(): String = intent.getStringExtra(EXTRA_TITLE).orEmpty()

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
