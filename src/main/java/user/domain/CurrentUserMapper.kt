/*
 * Builds a UserProfile from the person held in the UserSession singleton, copying that person's
 * fields one by one into the profile.
 */
package user.domain

import app.mobile.core.data.session.UserSession
import app.mobile.core.domain.model.user.UserContact
import app.mobile.core.domain.model.user.UserProfile

class CurrentUserMapper {
    fun currentUser(): UserProfile? {
        // Returns null when the session has no person; email is null when the person has no user.
        return UserSession.getInstance().person?.run {
            // A UserContact is always created, even when tertiaryGroup is null, in which case all
            // three of its fields are null.
            UserProfile(
                id = id,
                email = user?.email,
                fullName = fullName,
                cpf = cpf,
                avatar = photo,
                phone = phone,
                mobilePhone = mobilePhone,
                birthday = birthday,
                userType = userType,
                typeResourceUri = resourceUri,
                tertiaryGroupContact = UserContact(
                    phone = tertiaryGroup?.phone,
                    phoneAlt = tertiaryGroup?.phoneAlt,
                    email = tertiaryGroup?.email
                )
            )
        }
    }
}
