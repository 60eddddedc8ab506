/*
 * Routes each news-screen state to the filter and list views held by a FragmentNewsBinding.
 */
package app.shared.core.presentation.news.list

import android.widget.TextView
import app.shared.core.databinding.FragmentNewsBinding
import br.com.velrerix.iba.R

/** How the news screen shows each state. */
object NewsListViews {
    fun resetFilter(binding: FragmentNewsBinding) = binding.filterNews.selectFirst()

    /**
     * Disables the category buttons while categories load.
     */
    fun showFilterLoading(binding: FragmentNewsBinding) = binding.filterNews.showLoading()

    fun showNewsLoading(binding: FragmentNewsBinding) = binding.newsList.showLoading()

    fun hideNewsLoading(binding: FragmentNewsBinding) = binding.newsList.showList()

    fun showNewsEmpty(binding: FragmentNewsBinding, filtered: Boolean) {
        // view_news_empty must contain txt_empty; the text tells whether a filter narrowed the
        // list to nothing.
        binding.newsList.showEmpty().findViewById<TextView>(R.id.txt_empty)
            .setText(if (filtered) R.string.news_list_empty_filtered else R.string.news_list_empty)
    }
}
