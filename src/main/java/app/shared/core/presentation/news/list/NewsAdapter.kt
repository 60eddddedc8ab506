/*
 * Holds the list of News behind a RecyclerView and shows each as a title row inflated from
 * item_news. Taps are reported through onClick, and onLoadMore is called whenever the last row
 * binds. addItems appends with a ranged insert notice, and clearItems empties everything.
 */
package app.shared.core.presentation.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.core.domain.model.news.News
import br.com.velrerix.iba.R

/** One row per news, titled; showing the last row asks for more. */
class NewsAdapter(
    private val onClick: (News) -> Unit,
    private val onLoadMore: () -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
    private val items = mutableListOf<News>()

    /**
     * The item_news root must itself be a TextView, or the cast in onCreateViewHolder fails.
     */
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun addItems(news: List<News>) {
        val start = items.size
        items.addAll(news)
        // Inserting 3 items after 10 notifies positions 10 to 12.
        notifyItemRangeInserted(start, news.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val news = items[position]
        holder.title.text = news.page.title
        holder.title.setOnClickListener { onClick(news) }
        // Posted: the list may not change while it lays out its rows.
        if (position == items.size - 1) holder.itemView.post { onLoadMore() }
    }
}
