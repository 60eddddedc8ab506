/*
 * Passes page, pageSize and an optional SmallGroupContentOf value, which may be null, straight to
 * SmallGroupRepository and returns its Flow of Resource<SmallGroup> untouched.
 */
package smallgroup.domain

import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import app.mobile.core.domain.model.common.Resource
import app.mobile.core.domain.repository.SmallGroupRepository
import kotlinx.coroutines.flow.Flow

class SmallGroupUseCase(private val repository: SmallGroupRepository) {
    fun getSmallGroups(page: Int, pageSize: Int, smallGroupContentOf: SmallGroupContentOf?): Flow<Resource<SmallGroup>> =
        repository.getSmallGroups(page, pageSize, smallGroupContentOf)
}
