/*
 * Suspends while ShareRepository shares one ShareItem, then returns its Result<ShareItem>
 * unchanged to the caller.
 */
package share.domain

import br.com.velrerix.common.model.Result
import app.mobile.core.domain.model.share.ShareItem
import app.mobile.core.domain.repository.ShareRepository

class ShareUseCase(private val repository: ShareRepository) {
    suspend fun share(item: ShareItem): Result<ShareItem> = repository.share(item)
}
