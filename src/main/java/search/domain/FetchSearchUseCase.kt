/*
 * Delegates a suspending fetch to SearchRepository and returns nothing to the caller.
 */
package search.domain

import app.mobile.core.domain.repository.SearchRepository

class FetchSearchUseCase(private val repository: SearchRepository) {
    suspend fun fetch() {
        repository.fetch()
    }
}
