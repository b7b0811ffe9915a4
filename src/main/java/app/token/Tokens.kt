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
}
