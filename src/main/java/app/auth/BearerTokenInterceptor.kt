/*
 * Adds the stored access token as an Authorization bearer header to outgoing requests, unless the
 * Retrofit method is annotated with HeaderContract.
 */
package app.auth

import android.content.Context

import analytics.AccountStore

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Invocation

class BearerTokenInterceptor(context: Context) : Interceptor,
    KoinComponent {

    private val accountStore: AccountStore by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The Invocation tag is null for requests not made through Retrofit, and those always get
        // the token.
        val invocation = request.tag(Invocation::class.java)
        // Endpoints marked with HeaderContract are sent without the bearer token
        if (invocation == null || invocation.method().annotations.filterIsInstance<HeaderContract>().isEmpty()) {
            // With no account or no access token, the request goes on without the header.
            accountStore.getAccountToken()?.accessToken()?.let {
                builder.addHeader("Authorization", "Bearer $it")
            }
        }
        return chain.proceed(builder.method(request.method, request.body).build())
    }
}
