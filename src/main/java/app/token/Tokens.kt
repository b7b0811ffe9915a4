package app.token

import com.google.gson.annotations.SerializedName

/**
 * The OpenID Connect token endpoint's answer, as the account keeps it: the access token (a JWT),
 * the refresh token.
 */
class Tokens(
    @SerializedName("access_token") private val accessToken: String?,
    @SerializedName("refresh_token") private val refreshToken: String?,
) {
    fun accessToken(): String? = accessToken

    fun refreshToken(): String? = refreshToken

    /**
     * The refresh token, under the name the profile screen reads it by: it hands it to
     * AuthApiConfig.refreshTokens, which sends it as the refresh grant.
     */
    val userId: String? get() = refreshToken
}
