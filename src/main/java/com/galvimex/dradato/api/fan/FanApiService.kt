/*
 * Declares the two Retrofit POST endpoints used by FanApiManager, each taking a multipart form
 * body.
 */
package com.galvimex.dradato.api.fan

import com.galvimex.dradato.models.fan.CheckTicketResponse
import com.galvimex.dradato.models.fan.FanResponse

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FanApiService {
    @POST("ws/register/")
    fun getUrl(@Body body: MultipartBody): Single<FanResponse>

    /**
     * Because the result is wrapped in Response, HTTP error statuses do not fail the Single.
     */
    @POST("ws/checkin/{eventId}/")
    fun checkTicket(@Path("eventId") eventId: String, @Body body: MultipartBody): Single<Response<CheckTicketResponse>>
}
