package app.callbacks4

import android.app.Application
import app.api.model.TicketCalendar
import app.api.model.TransmissionResponse
import app.announce.AnnounceApi
import app.announce.ContentRepository
import app.announce.getGaming
import analytics.LocaleUtils
import org.koin.core.context.GlobalContext
import app.resource2.RequestState
import app.resource2.RequestSuccess
import app.ticket.TicketConfigEntity
import app.ticket2.OrderRequest
import app.auth.DeferredAction
import app.auth.TokenRefreshInterceptor
import auth.TokenExpiredException
import retrofit2.Response as HttpResponse
import app.announce.DispatchLambda
import app.db.schema.DayQuery
import app.db.ticket.TicketDatabase
import app.ticket.TicketSessionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.await as awaitSingle
import app.network.RequestBodies
import app.rx.RxCallback
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.UiUtils
import com.google.gson.Gson
import com.galvimex.androlandgarros.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import network.quota.RefreshQuotaInterceptor
import retrofit2.HttpException

class AppRepository(
    val application: Application,
    val api: RemoteConfigRepository,
    val store: RefreshQuotaInterceptor,
    val settings: TokenRefreshInterceptor,
    preferences: PreferencesManager,
    val gson: Gson
) {

    /**
     * The service is built on first use, not when the repository is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    val service: ApiRequest by lazy(DeferredAction(this, 16)) as Lazy<ApiRequest>

    /** The tickets API. */
    fun api(): ApiRequest = service

    /** The calendar of a [getTickets][ApiRequest.getTickets] answer; its errors as [unwrapResponse] throws them. */
    fun readTickets(response: HttpResponse<TicketCalendar>): TicketCalendar = unwrapResponse(response)

    /**
     * Loads the ticket screens' texts (the "tickets_pages" document) and the whole calendar, and
     * stores them in place of the stored ones; a failure is thrown.
     */
    suspend fun loadCalendar(): RequestState {
        val content = GlobalContext.get().get<ContentRepository>()
        ((content.lazyApi.h as Lazy<*>).value as AnnounceApi).getGaming(LocaleUtils.getLocaleTag())
            .map { DispatchLambda(5)(DispatchLambda(4)(it)) }.awaitSingle()
        api().getTickets().map { saveTickets(readTickets(it)) }.awaitSingle()
        return RequestSuccess
    }

    companion object {
        /** The stored ticket configuration, again on each change. */
        fun observeConfig(): Flow<TicketConfigEntity?> = ContentRepository.observeTicketConfig()

        /** Stores the calendar's dates, then its sessions with their tickets. */
        fun saveTickets(calendar: TicketCalendar) {
            DispatchLambda(12).invoke(calendar)
            DispatchLambda(9).invoke(calendar)
        }
    }

    /** The stored ticket sessions of [day] (all of them without one), again on each change. */
    @Suppress("UNCHECKED_CAST")
    fun watch(day: Long? = null): Flow<List<TicketSessionEntity>> {

        val engine = com.bumptech.glide.AppHelpers.d.ticketDao()
        val tickets = engine.observeTicketSessions()
        val query = DayQuery(tickets, day)

        return FlowAdapter(query, 0) as Flow<List<TicketSessionEntity>>
    }

    // Loads the tickets of the given day; any failure is returned instead of thrown.
    suspend fun fetchDay(day: Long): Result<Unit> = runCatching {

        // The date is formatted in GMT+0 rather than the device zone, so the request day does not
        // shift with the phone's zone; for example, millisecond 0 always gives "19700101". The
        // English locale keeps the digits ASCII.
        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+0")
        val dayForRequest = format.format(day)
        this.service.getCalendar(dayForRequest)
            .map { ResponseMapper(this, 0).invoke(it) }
            .map { DispatchLambda(9).invoke(it) }
            .map { DispatchLambda(10).invoke(it) }
            .onErrorReturn(RxCallback(24))
            .awaitSingle()
    }

    /**
     * A successful response yields its body. An error whose JSON code is "auth-101" becomes
     * TokenExpiredException with the HTTP status. Any other error, including an unparseable body,
     * becomes HttpException.
     */
    fun <T> unwrapResponse(response: HttpResponse<T>): T {

        if (response.raw().isSuccessful) {
            // A successful response with no body throws NullPointerException here.
            return response.body()!!
        }

        val errorBody = UiUtils.parseJsonBody(response)

        // check invalid token
        if (errorBody != null && errorBody.code == "auth-101") {
            throw TokenExpiredException(application.getString(R.string.tickets_auth_error), response.raw().code)
        }

        throw HttpException(response)
    }

    suspend fun fetchAndStore(id: String, ticket: String, eventId: String): TransmissionResponse {

        val service = this.service
        val actionService = service.transmit(
            RequestBodies.from(OrderRequest(eventId, id, listOf(ticket)))
        )
        val response = actionService.awaitSingle()

        // This step runs only after the transmission completes without throwing, so a failed
        // request never reaches the local ticket update.
        val ticketDao = com.bumptech.glide.AppHelpers.d.ticketDao()
        TicketDatabase.markTicketScanned(ticketDao, ticket)
        return response
    }
}
