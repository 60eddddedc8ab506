/*
 * Passes one SearchResult to SearchRepository.save inside a suspend call, adding no logic of its
 * own.
 */
package search.domain

import app.mobile.core.domain.model.search.SearchResult
import app.mobile.core.domain.repository.SearchRepository

class SaveSearchItemUseCase(private val repository: SearchRepository) {
    suspend fun save(item: SearchResult) {
        repository.save(item)
    }
}
