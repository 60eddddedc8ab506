/*
 * Plain data for a news item, its page content and a news category.
 */
package app.mobile.core.domain.model.news

data class News(val id: Int, val page: NewsPage, val smallGroupsNames: List<String>?)

data class NewsPage(val title: String?, val image: String?, val url: String?)

data class NewsCategory(val id: Long, val name: String?)
