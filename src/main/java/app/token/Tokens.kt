package app.token

import contact.AnalyticsEvent

/**
 * The OpenID Connect token endpoint's answer, as the account keeps it: the access token (a JWT),
 * the refresh token. It is the same answer that the code exchange reads as [AnalyticsEvent].
 */
class Tokens(accessToken: String?, refreshToken: String?) : AnalyticsEvent(accessToken, refreshToken) {
    fun accessToken(): String? = token

    fun refreshToken(): String? = refreshToken

    /**
     * The refresh token, under the name the profile screen reads it by: it hands it to
     * AuthApiConfig.refreshTokens, which sends it as the refresh grant.
     */
    val userId: String? get() = refreshToken
}
