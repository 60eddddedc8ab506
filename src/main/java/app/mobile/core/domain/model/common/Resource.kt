package app.mobile.core.domain.model.common

/** One page of items and where it stands in the whole list. */
data class Resource<T>(val items: List<T>, val pagination: Pagination)

data class Pagination(val offset: Long, val limit: Int, val total: Long)
