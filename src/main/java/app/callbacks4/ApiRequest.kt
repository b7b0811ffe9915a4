package app.callbacks4

import app.api.model.ErrorEnvelope
import app.api.model.TicketCalendar
import app.api.model.TransmissionResponse
import app.model.voucher.VoucherResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The tickets service: the account's ticket calendar of one day, the transmission of tickets and the
 * import of tickets sent by someone else (by their transmission code), and the account's vouchers.
 */
interface ApiRequest {

    /** [day] as yyyyMMdd; an error answer does not fail the Single, so its code can be read. */
    @GET("tickets/calendar")
    fun getCalendar(@Query("day") day: String): Single<Response<TicketCalendar>>

    /** The whole calendar: every date with its sessions and tickets; errors as in [getCalendar]. */
    @GET("tickets/calendar")
    fun getTickets(): Single<Response<TicketCalendar>>

    /** The account's vouchers; errors as in [getCalendar] (ResponseMapper kind 1 reads them). */
    @GET("tickets/vouchers")
    fun getVouchers(): Single<Response<VoucherResponse>>

    /** [body]: the order id, the recipient's email and the ticket ids. */
    @POST("tickets/transmit")
    fun transmit(@Body body: RequestBody): Single<TransmissionResponse>

    /** [body]: the transmission code; the answer's message is shown to the user. */
    @POST("tickets/transmission/validate")
    fun validateTransmissionCode(@Body body: RequestBody): Call<ErrorEnvelope>

    /** [body]: the ticket and its holder (civility, names, birth date, email); the answer's message is shown to the user. */
    @POST("tickets/assign")
    fun execute(@Body body: RequestBody): Single<ErrorEnvelope>
}
