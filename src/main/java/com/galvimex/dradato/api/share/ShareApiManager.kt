/*
 * Turns a news id into a share link by sending a HEAD request to the sharing URL and reading the
 * redirect it answers with. The service is created lazily on first use, with redirects disabled.
 */
package com.galvimex.dradato.api.share

import android.content.Context
import com.galvimex.dradato.R
import com.galvimex.dradato.api.BaseApiManager
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.HttpException

class ShareApiManager(private val context: Context) : BaseApiManager() {

    companion object {
        private const val HTTP_CODE_REDIRECT = 302
    }

    private val service: ShareService by lazy { createService() }

    private fun createService(): ShareService {
        val httpBuilder = OkHttpClient.Builder().enableTLS12IfNeeded()
                .addInterceptor(getDebugInterceptor())
                .addInterceptor(ChuckInterceptor(context))
                .followRedirects(false)

        val baseUrl = context.getString(R.string.share_link_base_url)

        return getRetrofit(baseUrl, httpBuilder)
                .build()
                .create(ShareService::class.java)
    }

    fun getShareLink(newsId: String): Single<String> {
        val url = "${RgApi.config.atos?.sharingUrl}$newsId"
        val shareToken = context.getString(R.string.share_link_request_token)

        // The share link is the Location header of the redirect answer
        return service.getShareUrl(shareToken = shareToken, url = url)
                .map {
                    // A 302 yields its Location header; any other code, including 200, becomes an
                    // error.
                    if (it.code() == HTTP_CODE_REDIRECT) it.headers()["Location"]
                    else throw HttpException(it)
                }
    }

}
