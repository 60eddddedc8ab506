/*
 * Passes a news id to NewsRepository.getNewsById and returns its Flow unchanged, so the request is
 * made only when that Flow is collected.
 */
package app.shared.core.domain.usecase.news

import app.mobile.core.domain.model.news.News
import app.mobile.core.domain.repository.NewsRepository
import kotlinx.coroutines.flow.Flow

class ViewNewsUseCase(private val repository: NewsRepository) {
    fun execute(newsId: Int): Flow<News> = repository.getNewsById(newsId)
}
