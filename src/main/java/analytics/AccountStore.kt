package analytics

import android.content.Context
import android.content.SharedPreferences
import app.account.Account
import app.token.Tokens
import com.auth0.android.jwt.DecodeException
import com.google.gson.Gson
import contact.AnalyticsEvent

/**
 * The signed-in account: the OpenID tokens of the last login or refresh, kept as JSON in the
 * app's preferences, with the access token's expiry under "prefs_account_token_expiration"
 * (read by TokenRefreshInterceptor). The user counts as logged in while stored tokens hold an
 * access token that decodes.
 */
class AccountStore(val context: Context, val preferencesManager: PreferencesManager) {

    private val gson = Gson()

    fun preferences(): SharedPreferences = preferencesManager.preferences

    fun getAccountToken(): Tokens? =
        preferences().getString(KEY_TOKENS, null)?.let { gson.fromJson(it, Tokens::class.java) }

    fun getAccount(): Account? {
        val accessToken = getAccountToken()?.accessToken() ?: return null
        return try {
            Account(accessToken)
        } catch (e: DecodeException) {
            null
        }
    }

    fun isLoggedIn(): Boolean = getAccount() != null

    /** Stores the tokens of a login or a refresh, replacing the earlier ones. */
    fun updateAccount(tokens: Tokens) {
        val expiration = try {
            tokens.accessToken()?.let { Account(it).expiresAt } ?: 0L
        } catch (e: DecodeException) {
            0L
        }
        preferences().edit()
            .putString(KEY_TOKENS, gson.toJson(tokens))
            .putLong(KEY_EXPIRATION, expiration)
            .commit()
    }

    /** Forgets the tokens: the user is signed out. */
    fun signOut() {
        preferences().edit().remove(KEY_TOKENS).remove(KEY_EXPIRATION).commit()
    }

    /** The token endpoint's answer as the auth API reads it: the same JSON as [Tokens]. */
    fun updateToken(response: AnalyticsEvent) {
        updateAccount(gson.fromJson(gson.toJsonTree(response), Tokens::class.java))
    }

    companion object {
        const val KEY_TOKENS = "prefs_account_tokens"
        const val KEY_EXPIRATION = "prefs_account_token_expiration"
    }
}
