/*
 * Maps a Retrofit response to a result chosen by kind. Kind 1 turns a voucher response into its
 * voucher list, and every other kind passes a ticket calendar response to the owner's
 * unwrapResponse. As a plain function object, it fits anywhere a (Response<*>) -> Any? is
 * expected.
 */
package app.callbacks4

import analytics.UiUtils
import app.api.model.TicketCalendar
import app.model.voucher.VoucherResponse
import auth.TokenExpiredException
import com.galvimex.androlandgarros.R
import retrofit2.Response

class ResponseMapper(
    private val owner: AppRepository,
    private val kind: Int,
) : (Response<*>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Response<*>): Any? = when (kind) {
        1 -> mapResponse(response)
        else -> owner.unwrapResponse(response as Response<TicketCalendar>)
    }

    private fun mapResponse(response: Response<*>): List<*> {
        // Success comes from the raw HTTP response. A null body or a null voucher list gives an
        // empty list.
        return if (response.raw().isSuccessful) {
            (response.body() as VoucherResponse?)?.vouchers.orEmpty()
        } else {
            val error = UiUtils.parseJsonBody(response)
            // Only auth-101 aborts, with the HTTP status in the exception. Any other failure,
            // including a body that parses to null, falls back to the vouchers stored in the local
            // database.
            if (error?.code == "auth-101") {
                throw TokenExpiredException(
                    owner.application.getString(R.string.tickets_auth_error),
                    response.raw().code
                )
            }
            com.bumptech.glide.AppHelpers.db
                .voucherDao()
                .fetchAllVouchers()
        }
    }
}
