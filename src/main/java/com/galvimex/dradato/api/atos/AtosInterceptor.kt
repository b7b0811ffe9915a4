/*
 * OkHttp interceptor that reads the atos_api_token string resource on every request and sets it as
 * the X-WL-BE-TOKEN header, replacing any earlier value. Method and body are forwarded unchanged.
 */
package com.galvimex.dradato.api.atos

import android.content.Context

import com.galvimex.dradato.R

import okhttp3.Interceptor
import okhttp3.Response

class AtosInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
        request.header("X-WL-BE-TOKEN", context.getString(R.string.atos_api_token))
        return chain.proceed(request.method(original.method, original.body).build())
    }
}
