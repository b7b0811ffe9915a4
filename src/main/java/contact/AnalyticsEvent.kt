package contact

import com.google.gson.annotations.SerializedName

/**
 * The token endpoint's answer as the auth API of the other app version reads it: the same JSON as
 * [app.token.Tokens], with the access token (a JWT) as [token].
 */
open class AnalyticsEvent(
    @SerializedName("access_token") val token: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)
