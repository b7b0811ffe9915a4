/*
 * Runs the steps of the profile screen's data flow as one callable, and the type code chooses the
 * step. Type 1 decodes the session token and zips the personal-data and contacts requests. Type 2
 * writes the resulting profile into the fragment's views. Type 0 opens a URL, and any other code
 * shows the error view. Branches that touch the screen cast presenter.activity to ProfileFragment.
 */
package ui

import contact.AnalyticsEvent
import account.UserProfile
import analytics.DateUtils
import analytics.LocaleUtils
import app.core.ViewUtils
import app.listeners.ZipLambda
import com.auth0.android.jwt.JWT
import com.galvimex.androlandgarros.R
import io.reactivex.Single
import java.util.Locale

class ProfileCallback(val presenter: MatchDetailsPresenter, val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The type is fixed for each instance, so an instance always takes the same branch. The
        // fragment builds separate instances for types 1, 2 and 3.
        when (type) {
            0 -> {
                val url = p1 as String
                val fragment = presenter.activity as ProfileFragment
                ViewUtils.taskRunner.openUrl(fragment.requireContext(), url)
                return Unit
            }
            1 -> {
                val event = p1 as AnalyticsEvent
                // A missing token is replaced by an empty string before decoding, and both claims
                // fall back to empty strings when they are absent.
                val jwt = JWT(event.token ?: "")
                val idCrm = jwt.getClaim("idCrm").asString() ?: ""
                val preferredUsername = jwt.getClaim("preferred_username").asString() ?: ""
                // Both requests use the same idCrm. The zipped Single emits only when both
                // succeed, and an error from either one fails it.
                return Single.zip(
                        presenter.identityApi.fetchPersonalData(idCrm),
                        presenter.identityApi.fetchContacts(idCrm),
                        ZipLambda(preferredUsername, idCrm, 2)
                )
            }
            2 -> {
                val profile = p1 as UserProfile
                val fragment = presenter.activity as ProfileFragment
                fragment.clearError()
                // When the view has been destroyed, binding is null and nothing is written, but
                // the step still returns Unit.
                fragment.binding?.let { binding ->
                    val civility = profile.civility
                    // Example: civility "M" shows "Mr" when the current language equals the
                    // default one and "M." otherwise. Any other value, null included, shows "Ms"
                    // or "Mme".
                    binding.civilite.text =
                            if (LocaleUtils.getCurrentLanguage() == LocaleUtils.defaultLanguage) {
                                if (civility == "M") "Mr" else "Ms"
                            } else {
                                if (civility == "M") "M." else "Mme"
                            }
                    binding.firstName.text = profile.firstName
                    binding.lastName.text = profile.lastName
                    // The patterns yyyy-MM-dd and dd/MM/yyyy turn 1990-03-15 into 15/03/1990.
                    binding.birthDate.text =
                            DateUtils.reformatDate(
                                    profile.birthDate,
                                    "yyyy-MM-dd",
                                    "dd/MM/yyyy",
                                    Locale.getDefault()
                            )
                    binding.username.setText(profile.username)
                    binding.email.setText(profile.email)
                    // A missing phone number shows a dash instead of an empty field.
                    binding.phone.setText(profile.phone ?: "-")
                    // A null consent flag leaves its icon as the layout set it. True picks the yes
                    // drawable and false picks the no drawable.
                    profile.consent1?.let { granted ->
                        binding.iconConsent1.setImageResource(
                                if (granted) {
                                    R.drawable.ic_profile_consent_status_yes
                                } else {
                                    R.drawable.ic_profile_consent_status_no
                                }
                        )
                    }
                    profile.consent2?.let { granted ->
                        binding.iconConsent2.setImageResource(
                                if (granted) {
                                    R.drawable.ic_profile_consent_status_yes
                                } else {
                                    R.drawable.ic_profile_consent_status_no
                                }
                        )
                    }
                    // Labels get their colon only here, once the profile data has arrived.
                    ProfileFragment.appendColon(binding.civiliteText)
                    ProfileFragment.appendColon(binding.firstNameText)
                    ProfileFragment.appendColon(binding.lastNameText)
                    ProfileFragment.appendColon(binding.birthDateText)
                    ProfileFragment.appendColon(binding.usernameText)
                    ProfileFragment.appendColon(binding.passwordText)
                    ProfileFragment.appendColon(binding.emailText)
                    ProfileFragment.appendColon(binding.phoneText)
                }
                return Unit
            }
            else -> {
                (presenter.activity as ProfileFragment).showError()
                return Unit
            }
        }
    }

}
