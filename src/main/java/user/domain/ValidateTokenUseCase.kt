/*
 * Passes a token to UserRepository.validateToken and returns its Flow<Unit>, which carries no
 * value.
 */
package user.domain

import app.mobile.core.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class ValidateTokenUseCase(private val repository: UserRepository) {
    fun validateToken(token: String): Flow<Unit> = repository.validateToken(token)
}
