package account

/**
 * The signed-in user's profile as the account screen shows it: personal data, the account's user
 * name, its e-mail and mobile contacts (null phone when none) and its two consents.
 */
data class UserProfile(
    val civility: String?,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val username: String,
    val email: String,
    val phone: String?,
    val consent1: Boolean?,
    val consent2: Boolean?,
)
