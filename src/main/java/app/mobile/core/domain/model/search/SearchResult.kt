/*
 * A search hit whose nullable type tells which SearchType it belongs to.
 */
package app.mobile.core.domain.model.search

import br.com.velrerix.domain.model.search.SearchType

data class SearchResult(val id: Long, val title: String?, val type: SearchType?)
