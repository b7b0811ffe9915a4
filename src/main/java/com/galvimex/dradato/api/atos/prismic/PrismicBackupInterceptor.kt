/*
 * Rewrites a failed request to the atos announce search path into a Prismic documents search when
 * the atos backup policy is ENABLED. The original request runs first, and only a non-success
 * status starts the fallback. The fallback fetches the Prismic refs, appends the first ref and the
 * configured access token as query parameters, closes the failed response and sends the rewritten
 * request down the same chain.
 */
package com.galvimex.dradato.api.atos.prismic

import android.util.Log

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.init.InitConfig

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Will call prismic backup path if atos is online but cannot serve any file
 */
class PrismicBackupInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val policy = RgApi.config.atos?.getPrismicBackupPolicy()
            if (policy == InitConfig.PrismicBackupPolicy.ENABLED) {
                val currentRequest = response.request.url.toString()
                val prismicAtos = RgApi.config.atos?.url + "announce/app/search"
                if (currentRequest.contains(prismicAtos)) {
                    val newUrl = currentRequest.replace(
                            prismicAtos,
                            RgApi.prismicManager.baseUrl + "v2/documents/search",
                            false
                    )
                    // The refs call runs synchronously on this thread. If it fails, the original
                    // failed response is returned unchanged.
                    val refsResponse = RgApi.prismicManager.refsV2.execute()
                    if (refsResponse.isSuccessful) {
                        // With no refs, the ref parameter is sent with an empty value.
                        val masterRef = refsResponse.body()?.refs?.firstOrNull()?.ref ?: ""
                        // Parameters are appended with "&", so the original URL must already carry
                        // a query string.
                        val newUrl2 = newUrl + "&ref=" + masterRef
                        val accessToken = RgApi.config.prismic?.application?.accessToken ?: ""
                        val newUrl3 = newUrl2 + "&access_token=" + accessToken
                        Log.e("ORIGINAL REQUEST", currentRequest)
                        // the access token is kept out of the log
                        Log.e("REDIRECT", newUrl2)
                        val backupRequest = response.request.newBuilder().url(newUrl3).build()
                        // The failed response is closed so its body is released before the chain
                        // is called a second time.
                        response.close()
                        return chain.proceed(backupRequest)
                    }
                }
            }
        }
        return response
    }
}
