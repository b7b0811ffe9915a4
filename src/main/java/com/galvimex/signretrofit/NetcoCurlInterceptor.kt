package com.galvimex.signretrofit

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request as a curl command; with base logging it also logs the response status, and
 * with response body the body itself (read through peekBody, so the caller still gets it).
 */
class NetcoCurlInterceptor private constructor(
    private val baseLogging: Boolean,
    private val responseBody: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ").append(request.method)
        request.headers.forEach { (name, value) -> curl.append(" -H \"").append(name).append(": ").append(value).append('"') }
        request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            curl.append(" -d '").append(buffer.readUtf8()).append('\'')
        }
        curl.append(" \"").append(request.url).append('"')
        Log.d(TAG, curl.toString())
        val response = chain.proceed(request)
        if (baseLogging) Log.d(TAG, "${response.code} ${request.url}")
        if (responseBody) Log.d(TAG, response.peekBody(Long.MAX_VALUE).string())
        return response
    }

    class Builder {
        private var baseLogging = true
        private var responseBody = true

        fun enableBaseLogging(enable: Boolean) = apply { baseLogging = enable }

        fun enableResponseBody(enable: Boolean) = apply { responseBody = enable }

        fun build() = NetcoCurlInterceptor(baseLogging, responseBody)
    }

    private companion object {
        const val TAG = "NetcoCurl"
    }
}
