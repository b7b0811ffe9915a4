package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request interceptors that the API clients add by kind: 0 last in every client, 1 in the content client,
 * 2 and 3 in the tickets and podcast clients. Nothing in the code tells which headers each kind set, so every
 * kind passes the request on unchanged.
 */
class HeaderInjector(val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
