/*
 * Holds one process-wide UserSession, reached through getInstance(), whose mutable person field
 * carries a Person with nested User and TertiaryGroup values; every field of these data classes is
 * nullable.
 */
package app.mobile.core.data.session

/** The signed-in person, kept for the whole process. */
class UserSession private constructor() {
    /**
     * Starts null; any caller holding the instance may replace it.
     */
    var person: Person? = null

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = instance
    }
}

data class Person(
    val id: Long?,
    val user: User?,
    val fullName: String?,
    val cpf: String?,
    val photo: String?,
    val phone: String?,
    val mobilePhone: String?,
    val birthday: String?,
    val userType: String?,
    val resourceUri: String?,
    val tertiaryGroup: TertiaryGroup?
)

data class User(val email: String?)

data class TertiaryGroup(val phone: String?, val phoneAlt: String?, val email: String?)
