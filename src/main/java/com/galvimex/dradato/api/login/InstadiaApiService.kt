/*
 * Declares the Retrofit endpoints for sign-in, account creation, spectator tickets, food ordering,
 * payment signature, cancellation and the version check, each returning an RxJava Single or
 * Observable. Methods whose type wraps Response emit non-2xx answers as values for the caller to
 * inspect by code. The others emit an HttpException on a non-2xx answer. Most calls take an
 * already-built RequestBody, so the JSON shape is decided by the callers.
 */
package com.galvimex.dradato.api.login

import com.galvimex.dradato.models.Versionning
import com.galvimex.dradato.models.food.response.OrderProductsResponse
import com.galvimex.dradato.models.food.response.OrderResponse
import com.galvimex.dradato.models.food.response.ProductResponse
import com.galvimex.dradato.models.food.response.SetOrderDetailsResponse
import com.galvimex.dradato.models.food.response.SignatureOrderResponse
import com.galvimex.dradato.models.hipay.Transaction
import com.galvimex.dradato.models.login.response.BaseResponse
import com.galvimex.dradato.models.login.response.LoginResponse
import com.galvimex.dradato.models.tickets.TicketResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Prefix shared by the four account calls, resolved relative to the base URL's path.
 */
private const val AUTHENT_ENDPOINT = "authent"

interface InstadiaApiService {

    @POST("$AUTHENT_ENDPOINT/login")
    fun login(@Body body: RequestBody): Single<Response<LoginResponse>>

    @POST("$AUTHENT_ENDPOINT/create")
    fun create(@Body body: RequestBody): Single<Response<LoginResponse>>

    @POST("$AUTHENT_ENDPOINT/createLP")
    fun createLP(@Body body: RequestBody): Single<Response<LoginResponse>>

    @POST("$AUTHENT_ENDPOINT/forgotPassword")
    fun forgotPassword(@Body body: RequestBody): Single<Response<LoginResponse>>

    @GET("spectators/tickets")
    fun getTickets(): Single<Response<TicketResponse>>

    @GET
    fun getTicketsFromDropBox(@Url url: String): Single<TicketResponse>

    @GET("spectators/tickets/{ticketId}/scan")
    fun scanTicket(@Path("ticketId") ticketId: String): Observable<Response<BaseResponse>>

    @POST("spectators/tickets/{ticketId}/forward")
    fun assignTicket(@Path("ticketId") ticketId: String,
                     @Body assignPersonBody: RequestBody): Observable<Response<BaseResponse>>

    @POST("spectators/sendETicket")
    fun sendETicket(@Body assignPersonBody: RequestBody): Observable<Response<BaseResponse>>

    /**
     * The leading slash makes this path and the later /shop and /appmanager paths resolve from the
     * host root, dropping any path in the base URL, while the relative paths above keep it.
     */
    @POST("/shop/food/ordercheck")
    fun checkOrder(@Body orderBody: RequestBody): Observable<OrderResponse>

    @POST("/shop/food/cartproducts")
    fun cartProducts(@Body orderBody: RequestBody): Observable<OrderProductsResponse>

    @POST("/shop/food/orderremoveproduct")
    fun removeProductFromCart(@Body productBody: RequestBody): Observable<Response<BaseResponse>>

    @POST("/shop/food/orderaddproduct")
    fun addProductToCart(@Body productBody: RequestBody): Observable<ProductResponse>

    @POST("/shop/food/ordervalidate")
    fun validateOrder(@Body orderBody: RequestBody): Single<OrderResponse>

    @POST("/shop/food/setOrderDetails")
    fun setOrderDetails(@Body productBody: RequestBody): Single<SetOrderDetailsResponse>

    @POST("/shop/signature")
    fun signature(@Body signatureBody: RequestBody): Single<SignatureOrderResponse>

    /**
     * Sends no body; Retrofit percent-encodes the reference before placing it in the path.
     */
    @POST("/shop/cancel/{transactionReference}")
    fun cancel(@Path("transactionReference") transactionReference: String): Single<Transaction>

    @GET("/appmanager/applications/RG18OFFICIAL/update")
    fun getVersioning(): Single<Versionning>

}
