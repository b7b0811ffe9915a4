/*
 * Builds the authentication Retrofit services from remote config and refreshes the stored tokens.
 * authService is created lazily by DeferredAction tag 0, with the bearer, timing and header
 * interceptors. api uses Retrofit's default client. Both services read authBaseUrl once, at first
 * use. refreshTokens posts the refresh token with the account's client settings and passes the new
 * tokens to the AccountStore.
 */
package app.auth

import android.content.Context
import android.util.Base64

import analytics.AccountStore
import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import app.token.Tokens

import com.google.gson.Gson

import io.reactivex.Single

import android.net.Uri

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.security.SecureRandom

import kotlinx.coroutines.flow.MutableStateFlow

class AuthApiConfig(
    val context: Context,
    val configProvider: RemoteConfigRepository,
    @JvmField val accountManager: AccountStore,
    val gson: Gson,
) {

    /**
     * Kotlin's lazy runs the DeferredAction once, on the first read of value, and reuses the
     * result after that. The value is typed Any?, so refreshTokens casts it to ConfigService.
     */
    val authService = lazy(DeferredAction(this, 0))

    /**
     * 64 random bytes encoded as unpadded URL-safe Base64 give 86 characters: 21 three-byte groups
     * make 84, and the last byte adds two more.
     */
    val verifierState = ByteArray(64).run {
        SecureRandom().nextBytes(this)
        val verifier = Base64.encodeToString(this, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        MutableStateFlow(verifier)
    }

    /** The token endpoint's authorization-code exchange, at [authBaseUrl]. */
    val api: AuthApi by lazy {
        Retrofit.Builder()
            .baseUrl(authBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(AuthApi::class.java)
    }

    /** Extra query parameters of the sign-in page: its language, the app's. */
    val parameters: Map<String, String>
        get() = mapOf("ui_locales" to LocaleUtils.getCurrentLanguage())

    fun realmPath(): String {
        return configProvider.config.account?.authPath ?: "auth/realms/master/"
    }

    fun authBaseUrl(): String {
        return configProvider.config.account?.authBaseUrl ?: "https://auth-dev.example/"
    }

    /**
     * Missing account fields are sent as empty strings. The Single is cold, so nothing is sent or
     * stored until something subscribes to it.
     */
    fun refreshTokens(refreshToken: String): Single<Tokens> {
        val account = configProvider.config.account
        val service = authService.value as ConfigService
        return service.refresh(
            realmPath(),
            account?.clientId.orEmpty(),
            account?.scope.orEmpty(),
            account?.grantTypeRefreshToken.orEmpty(),
            refreshToken
        ).doOnSuccess { accountManager.updateAccount(it) }
    }
}

/** The parameters as a URL query, "key=value" pairs joined by "&", the values encoded. */
fun Map<String, String>.toQueryString(): String =
    entries.joinToString("&") { (key, value) -> key + "=" + Uri.encode(value) }
