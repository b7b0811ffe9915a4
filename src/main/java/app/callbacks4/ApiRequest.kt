package app.callbacks4

import app.api.model.TicketCalendar
import app.api.model.TransmissionResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The tickets service: the account's ticket calendar of one day, and the transmission of tickets. */
interface ApiRequest {

    /** [day] as yyyyMMdd; an error answer does not fail the Single, so its code can be read. */
    @GET("tickets/calendar")
    fun getCalendar(@Query("day") day: String): Single<Response<TicketCalendar>>

    /** [body]: the order id, the recipient's email and the ticket ids. */
    @POST("tickets/transmit")
    fun transmit(@Body body: RequestBody): Single<TransmissionResponse>
}
