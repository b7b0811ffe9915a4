/*
 * Adds a Basic Authorization header, built from the fan key and password in RgApi.config, to every
 * request that passes through.
 */
package com.galvimex.dradato.api.fan

import com.galvimex.dradato.api.RgApi

import java.io.IOException

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class FanAuthInterceptor : Interceptor {

    private val auth: String

    /**
     * Credentials are read once at construction, so later config changes do not reach an existing
     * instance. Missing values become empty strings.
     */
    init {
        val login = RgApi.config.fan?.key ?: ""
        val password = RgApi.config.fan?.password ?: ""
        auth = Credentials.basic(login, password)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any Authorization value already on the request.
        val authenticatedRequest = request.newBuilder()
                .header("Authorization", auth).build()

        return chain.proceed(authenticatedRequest)
    }
}
