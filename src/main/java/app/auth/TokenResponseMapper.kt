package app.auth

import app.account.ContactResult
import contact.AnalyticsEvent

/**
 * Turns the token endpoint's answer into the sign-in's result. Kind 0: the answer of a code
 * exchange, stored first as the account's tokens; any other kind: refreshed tokens, which
 * [AuthApiConfig.refreshTokens] has stored already.
 */
class TokenResponseMapper(private val authRepository: AuthApiConfig, private val kind: Int) : (Any?) -> ContactResult {

    override fun invoke(response: Any?): ContactResult {
        if (kind == 0) authRepository.accountManager.updateToken(response as AnalyticsEvent)
        return ContactResult(authRepository.accountManager.getAccount())
    }
}
