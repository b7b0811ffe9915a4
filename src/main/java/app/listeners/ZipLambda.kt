package app.listeners

import account.UserProfile
import contact.ContactInfo
import contact.PersonalData
import io.reactivex.functions.BiFunction

/**
 * Joins an identity's two answers into the profile the account screen shows ([kind] 2): the personal
 * data, then the contacts (e-mail, mobile, the federation's and the partners' opt-ins), under the
 * token's [preferredUsername]; [idCrm] names the identity they were read for.
 */
class ZipLambda(private val preferredUsername: String, val idCrm: String, val kind: Int) :
    BiFunction<PersonalData, ContactInfo, UserProfile> {
    override fun apply(personalData: PersonalData, contacts: ContactInfo): UserProfile = UserProfile(
        civility = personalData.civility,
        firstName = personalData.firstName,
        lastName = personalData.lastName,
        birthDate = personalData.birthDate,
        username = preferredUsername,
        email = contacts.email,
        phone = contacts.mobile.ifEmpty { null },
        consent1 = contacts.fftOptin,
        consent2 = contacts.partnersOptin,
    )
}
