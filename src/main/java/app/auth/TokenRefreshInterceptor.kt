package app.auth

import analytics.AccountStore
import app.model3.ApiError
import app.token.Tokens

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

import timber.log.Timber

class TokenRefreshInterceptor(
    val accountManager: AccountStore,
    val authConfig: AuthApiConfig
) : Interceptor {

    fun refreshThenProceed(chain: Interceptor.Chain, token: Tokens?): Response {
        // The lock is the class object, so refreshes are serialised across every instance, not
        // only this one.
        val response = synchronized(TokenRefreshInterceptor::class.java) {
            val currentToken = accountManager.getAccountToken()
            if (token == null) {
                checkResponse(chain).response()
            } else if (currentToken?.accessToken() != token.accessToken() &&
                System.currentTimeMillis() <= accountManager.preferences()
                    .getLong("prefs_account_token_expiration", 0L)
            ) {
                // Another request already replaced the token and it has not expired yet
                checkResponse(chain).response()
            } else {
                // The expiry is cleared before refreshing. If the refresh fails, the next request
                // sees the token as expired and tries again.
                accountManager.preferences().edit().putLong("prefs_account_token_expiration", 0L)
                    .commit()
                val refreshToken = token.refreshToken().orEmpty()
                // Blocks the calling OkHttp thread. On success the request is sent again after
                // refreshTokens has stored the new tokens; on failure the error is logged and
                // rethrown as an IOException.
                try {
                    authConfig.refreshTokens(refreshToken = refreshToken)
                        .doOnError { Timber.e(it) }
                        .map { chain.proceed(chain.request()) }
                        .blockingGet()
                } catch (e: RuntimeException) {
                    throw IOException(e)
                }
            }
        }
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        // Endpoints marked with HeaderContract skip the token handling
        if (invocation != null && invocation.method().annotations.filterIsInstance<HeaderContract>().isNotEmpty()) {
            return chain.proceed(request)
        }
        // A missing expiry reads as 0, so every request refreshes first until one is stored. With
        // no token at all, the request is only sent.
        if (System.currentTimeMillis() > accountManager.preferences()
                .getLong("prefs_account_token_expiration", 0L)
        ) {
            return refreshThenProceed(chain, accountManager.getAccountToken())
        }
        val status = checkResponse(chain)
        val accountToken = accountManager.getAccountToken()
        // An expired answer with no stored token is returned as it is.
        if (status is ExpiredResponse && accountToken != null) {
            status.response().close()
            return refreshThenProceed(chain, accountToken)
        }
        return status.response()
    }

    companion object {

        /**
         * Sends the request and tells whether the answer reports an expired token:
         * a 401 code or an error body with the code "auth-101".
         */
        fun checkResponse(chain: Interceptor.Chain): ResponseStatus {
            val builder = chain.request().newBuilder()
            val response: Response = chain.proceed(builder.build())
            if (!response.isSuccessful) {
                // A 401 counts as expired without reading the body.
                if (response.code != 401) {
                    val source = response.body?.source()
                    // Buffers the whole body and reads a clone, so the original buffer stays
                    // readable for the caller.
                    source?.request(Long.MAX_VALUE)
                    val buffer = source?.buffer
                    val bodyString = buffer?.clone()?.readString(StandardCharsets.UTF_8)
                    var error: ApiError? = null
                    try {
                        // Gson gives null for an empty body, which counts as not expired.
                        error = Gson().fromJson(bodyString, ApiError::class.java)
                    } catch (e: JsonSyntaxException) {
                        // A body that is not an error object counts as not expired
                    }
                    if (error == null || error.code != "auth-101") {
                        return ValidResponse(response)
                    }
                }
                return ExpiredResponse(response)
            }
            return ValidResponse(response)
        }
    }
}
