package w8

import app.errors.ApiException
import app.ticket.TicketConfigEntity
import java.io.InterruptedIOException

/**
 * The error a failed ticket load shows: a timeout becomes an [ApiException] with the config's
 * timeout title and text; any other error, or a timeout with no config, stays as it is.
 */
fun Throwable.toCalendarError(config: TicketConfigEntity?): Throwable =
    if (this is InterruptedIOException && config != null) {
        ApiException(config.ticketsListTimeoutErrorTitle.orEmpty(), config.ticketsListTimeoutErrorBody.toString())
    } else {
        this
    }
