package app.auth

import android.content.Context
import android.util.Base64

import analytics.AccountStore
import analytics.RemoteConfigRepository
import app.token.Tokens

import com.google.gson.Gson

import io.reactivex.Single

import java.security.SecureRandom

import kotlinx.coroutines.flow.MutableStateFlow

class AuthApiConfig(
    val context: Context,
    val configProvider: RemoteConfigRepository,
    val accountManager: AccountStore,
    val gson: Gson,
) {

    /**
     * The service is built once on first access, so it keeps the base URL read at that moment.
     * Kotlin's default lazy is synchronized.
     */
    val authService = lazy(DeferredAction(this, 0))

    /**
     * 64 random bytes give an 86-character URL-safe Base64 string without padding. Each instance
     * creates its own value.
     */
    val verifierState = ByteArray(64).run {
        SecureRandom().nextBytes(this)
        val verifier = Base64.encodeToString(this, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        MutableStateFlow(verifier)
    }

    fun realmPath(): String {
        return configProvider.config.account?.authPath ?: "auth/realms/master/"
    }

    fun authBaseUrl(): String {
        return configProvider.config.account?.authBaseUrl ?: "https://auth-dev.example/"
    }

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
