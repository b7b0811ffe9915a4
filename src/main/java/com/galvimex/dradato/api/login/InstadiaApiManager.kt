/*
 * Builds one Retrofit client lazily and exposes account, ticket, food-order and payment calls on
 * it. Each public method wraps its arguments in a request object, converts it with toRequestBody
 * and returns the service's Rx type. Ticket and voucher results are copied into the local database
 * through DbManager, which is also the fallback when a request fails. getTickets also merges
 * contingent labels fetched from a second API manager. getFoodVouchers, setOrderDetails,
 * validateOrder and signatureOrder subscribe on the io scheduler; the other methods leave
 * scheduling to the caller.
 */
package com.galvimex.dradato.api.login

import android.content.Context

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RGAuthException
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.food.request.AddProductRequest
import com.galvimex.dradato.models.food.request.CheckOrderRequest
import com.galvimex.dradato.models.food.request.SetDetailsOrderRequest
import com.galvimex.dradato.models.food.request.SignatureOrderRequest
import com.galvimex.dradato.models.food.request.ValidateOrderRequest
import com.galvimex.dradato.models.food.response.OrderProductsResponse
import com.galvimex.dradato.models.food.response.OrderResponse
import com.galvimex.dradato.models.food.response.ProductResponse
import com.galvimex.dradato.models.food.response.SetOrderDetailsResponse
import com.galvimex.dradato.models.food.response.SignatureOrderResponse
import com.galvimex.dradato.models.hipay.Transaction
import com.galvimex.dradato.models.login.request.LoginCreateLPRequest
import com.galvimex.dradato.models.login.request.LoginCreateRequest
import com.galvimex.dradato.models.login.request.LoginRequest
import com.galvimex.dradato.models.login.response.BaseResponse
import com.galvimex.dradato.models.login.response.LoginResponse
import com.galvimex.dradato.models.login.response.isAuthError
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.tickets.Contingent
import com.galvimex.dradato.models.tickets.Ticket
import com.galvimex.dradato.models.tickets.Voucher
import com.galvimex.dradato.models.tickets.request.AssignTicketRequest
import com.galvimex.dradato.models.tickets.request.SendETicketRequest
import com.galvimex.dradato.services.payment.FoodTransaction
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.galvimex.dradato.utils.getErrorResponse
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class InstadiaApiManager(val context: Context) {

    /**
     * Built on the first call to any method, so RgApi.config is read only at that moment and a
     * later config change does not alter the base URL. Interceptors run on each request in the
     * order they are added.
     */
    private val service by lazy {
        val authLogging = NetcoCurlInterceptor.Builder()
            .enableBaseLogging(false)
            .build()
        val interceptorBuilder = OkHttpClient.Builder().enableTLS12IfNeeded()
            .addInterceptor(InstadiaInterceptor(context))
            .addInterceptor(authLogging)
            .addInterceptor(ChuckInterceptor(context))
        // Uses the configured atos URL when present, otherwise the bundled string resource.
        val baseUrl = RgApi.config.atos?.url ?: context.getString(R.string.atos_base_url)
        // Retrofit tries converters in registration order, so the scalars converter handles plain
        // String bodies before Gson handles everything else.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(interceptorBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(RgApi.GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit.create(InstadiaApiService::class.java)
    }

    fun login(login: String, pwd: String): Single<Response<LoginResponse>> = service
        .login(LoginRequest(login, pwd).toRequestBody())
        .map(this::mapUserResponse)

    fun create(
        gender: String,
        lastName: String,
        firstName: String,
        date: Long,
        email: String
    ): Single<Response<LoginResponse>> {
        val request = LoginCreateRequest(gender, lastName, firstName, date, email, AppUtils.getLang())
        // The result is not passed through mapUserResponse, so token and pid are not copied from
        // the headers here, unlike login and createLP.
        return service.create(request.toRequestBody())
    }

    fun createLP(idCrm: String, login: String, questionId: String, answer: String, pwd: String, receiveLetters: Boolean) =
        service.createLP(
            LoginCreateLPRequest(
                idCrm = idCrm,
                questionId = questionId,
                answer = answer,
                login = login,
                pwd = pwd,
                receiveLetters = receiveLetters
            ).toRequestBody()
        ).map(this::mapUserResponse)

    // Copies the session token and pid from the response headers into the user
    private fun mapUserResponse(it: Response<LoginResponse>): Response<LoginResponse> {
        // On success with a null body nothing is copied and a success response with a null body is
        // returned. On failure the raw error body is carried over unchanged, so callers can still
        // parse it.
        return if (it.isSuccessful) {
            val body = it.body()
            body?.user?.token = it.headers()["X-WL-TOKEN"]
            body?.user?.pId = it.headers()["X-WL-PID"]
            Response.success(body, it.raw())
        } else {
            Response.error<LoginResponse>(it.errorBody(), it.raw())
        }
    }

    fun forgotPwd(
        gender: String,
        lastName: String,
        firstName: String,
        date: Long
    ): Single<Response<LoginResponse>> {
        // Reuses the account-creation request with an empty email, since only identity fields are
        // needed.
        val request = LoginCreateRequest(gender, lastName, firstName, date, "", AppUtils.getLang())
        return service.forgotPassword(request.toRequestBody())
    }

    fun getTickets(): Single<List<Ticket>> {
        val getTickets = service.getTickets().map {
            if (it.isSuccessful) {
                val ticketResponse = it.body()
                val tickets = ticketResponse?.ticketList ?: listOf()
                // Replaces the cached tickets with the fresh list. A null body gives an empty
                // list, which clears the table.
                DbManager.db.getTicketsDao().deleteAll()
                DbManager.db.getTicketsDao().insertAll(tickets)
                tickets
            } else {
                val errorResponse = it.getErrorResponse()
                // Only an auth error fails the stream; any other HTTP error serves the cached
                // tickets instead.
                if (errorResponse?.isAuthError() == true) {
                    throw RGAuthException(context.getString(R.string.tickets_auth_error))
                } else {
                    DbManager.db.getTicketsDao().getAll()
                }
            }
        }.onErrorResumeNext { error: Throwable ->
            if (error is RGAuthException) Single.error<List<Ticket>>(error)
            else Single.just(DbManager.db.getTicketsDao().getAll())
        }
        val getContingents = RgApi.atosPrismicContentApiManager.loadContingents()
            .onErrorReturn { listOf() }
        // zip waits for both sources before it combines them.
        return Single.zip(getTickets, getContingents, BiFunction<List<Ticket>, List<Contingent>, List<Ticket>> { tickets, contingents ->
            tickets.map {
                // map is used only for its side effect: each ticket is changed in place and the
                // same list is returned. For example, a ticket with contingentId 7 and a
                // contingent (7, "VIP") gets "VIP"; with no match it gets "".
                it.contingentLabel =
                    contingents.firstOrNull { contingent -> contingent.contingentId == it.contingentId }?.label
                        ?: ""
            }
            tickets
        })
    }

    fun getFoodVouchers(): Single<List<Voucher>> {
        // Midnight of the current day, used as the cutoff for active orders.
        val mightNight = AppUtils.toMidnight(System.currentTimeMillis())
        return service.getTickets().map {
            if (it.isSuccessful) {
                // Only vouchers for which isFoodMenu is true are kept from a successful response.
                it.body()?.voucherList?.filter { voucher -> voucher.isFoodMenu() } ?: listOf()
            } else {
                // On an HTTP error the cached vouchers are returned. They are then deleted and
                // reinserted below, so the cache keeps the same rows.
                DbManager.db.getVouchersDao().getAll()
            }
        }.doOnSuccess {
            // Failures thrown by the request itself are not caught here and skip this block, so
            // the cache and preferences stay as they were.
            DbManager.db.getVouchersDao().deleteAll()
            DbManager.db.getVouchersDao().insertAll(it)
            // A voucher counts as active when its date's midnight is today or later. Yesterday's
            // voucher is excluded; one later today is included.
            val activeFoodOrders = it.filter { AppUtils.toMidnight(it.time) >= mightNight }
            PreferenceUtils.activeFoodOrdersNumber = activeFoodOrders.size
            // True if at least one active voucher has an empty productsIds list.
            PreferenceUtils.hasNotCompleteFoodOrders = activeFoodOrders
                .filter { it.productsIds.isEmpty() }
                .isNotEmpty()
        }.subscribeOn(Schedulers.io())
    }

    fun scanTicket(ticketId: String) = service.scanTicket(ticketId)

    fun assignTicket(
        ticketId: String,
        gender: String,
        lastName: String,
        firstName: String,
        date: Long,
        email: String
    ): Observable<Response<BaseResponse>> {
        val request = AssignTicketRequest(gender, lastName, firstName, date, email)
        return service.assignTicket(ticketId, request.toRequestBody())
    }

    fun sendETicket(ticketId: String, email: String): Observable<Response<BaseResponse>> {
        val request = SendETicketRequest(ticketId, email)
        return service.sendETicket(request.toRequestBody())
    }

    /**
     * basketId may be null. The items are spread into the request's vararg.
     */
    fun addProduct(basketId: Long?, date: Long, menuId: String, vararg items: FoodItem): Observable<ProductResponse> {
        return service.addProductToCart(
            AddProductRequest(
                date,
                basketId,
                menuId,
                *items
            ).toRequestBody()
        )
    }

    /**
     * Only each item's product id is sent, not the full item.
     */
    fun setOrderDetails(basketId: Long, items: List<FoodItem>): Single<SetOrderDetailsResponse> {
        return service
            .setOrderDetails(
                SetDetailsOrderRequest(
                    basketId,
                    items.map { it.getProductId() }
                ).toRequestBody()
            ).subscribeOn(Schedulers.io())
    }

    /**
     * checkOrder and cartProducts send the same request shape, holding just the basket id.
     */
    fun checkOrder(basketId: Long): Observable<OrderResponse> = service.checkOrder(CheckOrderRequest(basketId).toRequestBody())

    fun cartProducts(basketId: Long): Observable<OrderProductsResponse> = service.cartProducts(CheckOrderRequest(basketId).toRequestBody())

    fun validateOrder(foodOrderPayment: FoodTransaction): Single<OrderResponse> = service
        .validateOrder(ValidateOrderRequest(foodOrderPayment).toRequestBody())
        .subscribeOn(Schedulers.io())

    fun signatureOrder(orderId: String, amount: String, currency: String): Single<SignatureOrderResponse> = service
        .signature(SignatureOrderRequest(orderId, amount, currency).toRequestBody())
        .subscribeOn(Schedulers.io())

    /**
     * The transaction reference goes straight to the service; no request body is built.
     */
    fun cancel(transactionReference: String): Single<Transaction> = service.cancel(transactionReference)
}
