/*
 * Forwards a SearchType to SearchRepository and hands back the repository's LiveData of results
 * unchanged, so observers see whatever the repository posts.
 */
package search.domain

import androidx.lifecycle.LiveData
import br.com.velrerix.domain.model.search.SearchType
import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.repository.SearchRepository

class SearchResultsUseCase(private val repository: SearchRepository) {
    fun search(searchType: SearchType): LiveData<List<SearchResult>> = repository.search(searchType)
}
