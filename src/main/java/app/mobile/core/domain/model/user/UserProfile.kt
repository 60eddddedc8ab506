/*
 * Profile data of a user with every field nullable except tertiaryGroupContact, which always holds
 * a UserContact whose own fields may be null.
 */
package app.mobile.core.domain.model.user

data class UserProfile(
    val id: Long?,
    val email: String?,
    val fullName: String?,
    val cpf: String?,
    val avatar: String?,
    val phone: String?,
    val mobilePhone: String?,
    val birthday: String?,
    val userType: String?,
    val typeResourceUri: String?,
    val tertiaryGroupContact: UserContact
)

data class UserContact(val phone: String?, val phoneAlt: String?, val email: String?)
