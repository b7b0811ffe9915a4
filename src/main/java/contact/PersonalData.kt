package contact

/** An identity's personal data ([app.auth.IdentityApi.fetchPersonalData]); the birth date reads yyyy-MM-dd. */
class PersonalData(
    val civility: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: String? = null,
)
