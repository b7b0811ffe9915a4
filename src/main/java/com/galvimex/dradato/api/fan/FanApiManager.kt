/*
 * Builds Retrofit clients for the fan endpoints and posts multipart forms to them. Each public
 * call reads its base URL from RgApi.config.fan and builds a form that uses the logged-in user's
 * idCrm. It then calls createService, so every call gets a new OkHttp client with the basic-auth,
 * debug, curl and Chuck interceptors. A missing config or user yields empty strings rather than an
 * error.
 */
package com.galvimex.dradato.api.fan

import android.content.Context

import com.galvimex.dradato.api.BaseApiManager
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.fan.CheckTicketResponse
import com.galvimex.dradato.models.fan.FanResponse
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import retrofit2.Response

class FanApiManager(val context: Context) : BaseApiManager() {

    private fun createService(baseUrl: String = ""): FanApiService {
        // FanAuthInterceptor reads its credentials when constructed, so the fan config must be
        // loaded before this runs.
        val interceptor = FanAuthInterceptor()
        val curlInterceptor = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build() // interceptor which logs request as curl command
        // Interceptors run in the order added, so the Authorization header is already set when the
        // logging interceptors see the request.
        val okHttpBuilder = OkHttpClient.Builder()
                .enableTLS12IfNeeded()
                .addInterceptor(interceptor)
                .addInterceptor(getDebugInterceptor())
                .addInterceptor(curlInterceptor)
                .addInterceptor(ChuckInterceptor(context)) // interceptor which saves request/response in new notification
        return getRetrofit(baseUrl, okHttpBuilder).build().create(FanApiService::class.java)
    }

    fun getFanUrl(): Single<FanResponse> {
        val baseUrl = RgApi.config.fan?.registerUrl ?: ""
        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("idcrm", LoginManager.getUser()?.idCrm ?: "")
                .addFormDataPart("lang", AppUtils.getLang())
                .build()

        return createService(baseUrl).getUrl(body)
    }

    /**
     * Returns the raw Retrofit Response, so a non-2xx check-in arrives as a value with its status
     * rather than as an error.
     */
    fun checkTicket(animationId: String): Single<Response<CheckTicketResponse>> {
        val baseUrl = RgApi.config.fan?.checkinUrl ?: ""
        // Fills the {eventId} segment of ws/checkin/{eventId}/, resolved against the checkin base
        // URL.
        val eventId = RgApi.config.fan?.eventId ?: ""
        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("animationID", animationId)
                .addFormDataPart("userID", LoginManager.getUser()?.idCrm ?: "")
                .build()

        return createService(baseUrl).checkTicket(eventId, body)
    }
}
