/*
 * Shows one news item passed in through the intent extras that start builds, and shares it through
 * a NewsDetailViewModel. The title and address come straight from the extras. The small groups and
 * the share result arrive later through LiveData observers tied to this activity's lifecycle. A
 * tap on the share button asks the view model to share; a state carrying an item opens the system
 * chooser, and one carrying an error shows a toast.
 */
package br.com.velrerix.presentation.news.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.shared.core.presentation.news.detail.NewsDetailItem
import br.com.velrerix.iba.R
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsDetailActivity : BaseOldActivity() {
    private val viewModel: NewsDetailViewModel by viewModel()

    override val layoutResId: Int
        get() = R.layout.activity_news_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Missing extras give id 0 and null strings or list.
        val news = NewsDetailItem(
            intent.getIntExtra(EXTRA_ID, 0),
            intent.getStringExtra(EXTRA_NEWS_TITLE),
            intent.getStringExtra(EXTRA_IMAGE),
            intent.getStringExtra(EXTRA_URL),
            intent.getStringArrayListExtra(EXTRA_SMALL_GROUPS)
        )
        findViewById<TextView>(R.id.news_title).text = news.title
        findViewById<TextView>(R.id.news_url).text = news.url
        viewModel.viewNews(news)
        viewModel.loadNewsSmallGroups(news.id)
        // A null list leaves the text null. Otherwise the names are joined with the default ", "
        // separator and a null name becomes empty, so ["Group 2"] shows "Group 2".
        viewModel.smallGroups.observe(this) { groups ->
            findViewById<TextView>(R.id.news_small_groups).text = groups?.joinToString { it.name.orEmpty() }
        }
        findViewById<TextView>(R.id.share_button).setOnClickListener { viewModel.share() }
        viewModel.shareState.observe(this) { state ->
            state.item?.let { item ->
                val text = listOfNotNull(item.title, item.link ?: news.url).joinToString("\n")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, item.title))
            }
            // Checked apart from the item, so a state carrying both opens the chooser and also
            // shows the toast.
            if (state.error != null) Toast.makeText(this, R.string.news_detail_share_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getTileHint(): String = getString(R.string.hint_news)

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_NEWS_TITLE = "EXTRA_NEWS_TITLE"
        private const val EXTRA_IMAGE = "EXTRA_IMAGE"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_SMALL_GROUPS = "EXTRA_SMALL_GROUPS"

        // The keys are private, so this is the only way to build the intent from outside. The
        // names are copied into an ArrayList because the extra needs one, and a null list stays
        // null.
        fun start(activity: Activity, id: Int, title: String?, image: String?, url: String?, smallGroupsNames: List<String>?) {
            activity.startActivity(
                Intent(activity, NewsDetailActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_NEWS_TITLE, title)
                    .putExtra(EXTRA_IMAGE, image)
                    .putExtra(EXTRA_URL, url)
                    .putStringArrayListExtra(EXTRA_SMALL_GROUPS, smallGroupsNames?.let { ArrayList(it) })
            )
        }
    }
}
