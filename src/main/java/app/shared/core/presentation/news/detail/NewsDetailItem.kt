/*
 * Flat view data for a news detail: id, page fields and group names.
 */
package app.shared.core.presentation.news.detail

data class NewsDetailItem(val id: Int, val title: String?, val image: String?, val url: String?, val smallGroupsNames: List<String>?)
