/*
 * Asks TermsOfUseRepository for the list of TermsOfUse, forwarding the bypassCache flag unchanged
 * and returning the repository's Flow directly.
 */
package termsofuse.domain

import br.com.velrerix.domain.model.termsofuse.TermsOfUse
import app.mobile.core.domain.repository.TermsOfUseRepository
import kotlinx.coroutines.flow.Flow

class GetTermsOfUseUseCase(private val repository: TermsOfUseRepository) {
    fun getTermsOfUse(bypassCache: Boolean): Flow<List<TermsOfUse>> = repository.getTermsOfUse(bypassCache)
}
