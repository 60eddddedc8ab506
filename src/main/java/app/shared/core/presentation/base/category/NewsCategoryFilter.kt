package app.shared.core.presentation.base.category

/** A filter entry: the server's name, or a string resource for entries of the app's own. */
data class NewsCategoryFilter(val id: Long, val name: String?, val nameRes: Int?)
