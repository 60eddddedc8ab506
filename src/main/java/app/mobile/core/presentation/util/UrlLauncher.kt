/*
 * Opens a URL in the in-app web view screen: open() starts SimpleWebViewActivity with the URL
 * under EXTRA_URL and the title under BaseOldActivity.EXTRA_TITLE, which that screen uses as its
 * toolbar title.
 */
package app.mobile.core.presentation.util

import android.app.Activity
import android.content.Intent
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import br.com.velrerix.presentation.base.activity.SimpleWebViewActivity

object UrlLauncher {
    /** Opens [url] inside the app, titled [title]. */
    fun open(activity: Activity, url: String, title: String) {
        activity.startActivity(
            Intent(activity, SimpleWebViewActivity::class.java)
                .putExtra(SimpleWebViewActivity.EXTRA_URL, url)
                .putExtra(BaseOldActivity.EXTRA_TITLE, title)
        )
    }
}
