/*
 * Checks the Retrofit token calls against an OkHttp interceptor that records each request and
 * answers with fixed token JSON, so no network is used. Each test makes one call and blocks on the
 * RxJava single. It then checks the recorded request's path and its form body, including field
 * order and URL encoding.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TokenEndpointTest {

    /**
     * JUnit makes a new instance for each test, so this list holds only that test's request.
     */
    private val requests = mutableListOf<Request>()

    /** Answers every call as the OpenID token endpoint does, and keeps the request. */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            requests += chain.request()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(TOKEN_JSON.toResponseBody("application/json".toMediaType()))
                .build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Writes the request body into a buffer so the form can be read exactly as it was sent,
     * encoding included.
     */
    private fun form(request: Request): String =
        Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun codeExchangePostsThePkceVerifierUnderTheRealmPathAndReadsTheAccessToken() {
        val answer = retrofit.create(AuthApi::class.java).requestTokenByCode(
            "auth/realms/rg/", "authorization_code", "app", "openid", "app://callback", "c0de", "v3rifier"
        ).blockingGet()

        assertEquals("access.jwt", answer.token)
        val request = requests.single()
        // The realm path, passed as the first argument, is put in front of
        // protocol/openid-connect/token.
        assertEquals("/auth/realms/rg/protocol/openid-connect/token", request.url.encodedPath)
        // The redirect URI is percent-encoded. The fields follow the order in which the arguments
        // are passed.
        assertEquals(
            "grant_type=authorization_code&client_id=app&scope=openid&redirect_uri=app%3A%2F%2Fcallback" +
                "&code=c0de&code_verifier=v3rifier",
            form(request)
        )
    }

    @Test
    fun refreshSendsTheRefreshTokenAndReadsBothTokens() {
        val tokens = retrofit.create(ConfigService::class.java)
            .refresh("auth/realms/rg/", "app", "openid", "refresh_token", "old.refresh")
            .blockingGet()

        // The refresh answer exposes both tokens from the same stub JSON.
        assertEquals("access.jwt", tokens.accessToken())
        assertEquals("refresh.jwt", tokens.refreshToken())
        assertEquals(
            "client_id=app&scope=openid&grant_type=refresh_token&refresh_token=old.refresh",
            form(requests.single())
        )
    }

    private companion object {
        /**
         * Only access_token and refresh_token are checked. The other fields make the answer a
         * complete token response.
         */
        const val TOKEN_JSON =
            """{"access_token":"access.jwt","expires_in":300,"refresh_token":"refresh.jwt","token_type":"Bearer"}"""
    }
}
