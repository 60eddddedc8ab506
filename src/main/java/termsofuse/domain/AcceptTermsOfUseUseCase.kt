/*
 * Sends a list of Long ids to TermsOfUseRepository.acceptTermsOfUse and returns its Flow of
 * AcceptTermsOfUseResponse as is, with no check here on empty or repeated ids.
 */
package termsofuse.domain

import br.com.velrerix.data.network.model.termsofuse.AcceptTermsOfUseResponse
import app.mobile.core.domain.repository.TermsOfUseRepository
import kotlinx.coroutines.flow.Flow

class AcceptTermsOfUseUseCase(private val repository: TermsOfUseRepository) {
    fun acceptTermsOfUse(listOfId: List<Long>): Flow<AcceptTermsOfUseResponse> = repository.acceptTermsOfUse(listOfId)
}
