package app.account

import com.auth0.android.jwt.JWT

/**
 * The signed-in user, read from the claims of an OpenID access token (a JWT). The constructor
 * throws a DecodeException for a token that is not a JWT.
 */
class Account(private val accessToken: String) {

    private val jwt = JWT(accessToken)

    val email: String? get() = jwt.getClaim("email").asString()

    val expiresAt: Long get() = jwt.expiresAt?.time ?: 0L

    fun getId(): String? = jwt.subject

    fun email(): String? = email

    fun userId(): String? = jwt.getClaim("idCrm").asString()

    /** The full name, else the login name. */
    fun displayName(): String? = jwt.getClaim("name").asString() ?: jwt.getClaim("preferred_username").asString()

    fun token(): String = accessToken
}
