/*
 * Adds the token, client key and language headers to each request passing through the OkHttp
 * chain, then hands the rebuilt request on unchanged in method and body.
 */
package com.galvimex.dradato.api.init

import android.content.Context

import com.galvimex.dradato.R
import com.galvimex.dradato.utils.AppUtils

import okhttp3.Interceptor
import okhttp3.Response

class AtosInitInterceptor constructor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()
        // header() replaces any existing value of the same name instead of appending a second one.
        requestBuilder.header("X-WL-BE-TOKEN", context.getString(R.string.atos_api_token))
        requestBuilder.header("X-WL-CLIENT-KEY", context.getString(R.string.atos_client_key))
        requestBuilder.header("X-WL-LANG", AppUtils.getLang())

        val request = requestBuilder.method(original.method, original.body).build() // add headers

        return chain.proceed(request)
    }
}
