/*
 * Shows a WebView in base_layout's container, loading the URL passed as EXTRA_URL.
 */
package br.com.velrerix.presentation.base.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import br.com.velrerix.iba.R

/** Loads EXTRA_URL, titled by EXTRA_TITLE. */
class SimpleWebViewActivity : BaseOldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which has set the layout that holds the toolbar.
        setupToolbar()
        // With no EXTRA_URL the web view stays blank.
        val webView = WebView(this).apply { intent.getStringExtra(EXTRA_URL)?.let { loadUrl(it) } }
        findViewById<FrameLayout>(R.id.container).addView(webView)
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
    }
}
