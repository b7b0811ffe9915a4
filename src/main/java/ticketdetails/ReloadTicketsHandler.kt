/*
 * Side job that refetches the day's tickets through the ticket source's repository, logging the
 * start, the result and any failure. Each call launches one coroutine in the given scope and
 * returns its Job.
 */
package ticketdetails

import app.action.ActionExecutor
import app.core.logger
import app.core.rethrowCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReloadTicketsHandler(
    private val delayMillis: Long,
    private val ticketContext: TicketSource,
) : (CoroutineScope, ActionExecutor) -> Any {
    override fun invoke(scope: CoroutineScope, action: ActionExecutor) = scope.launch {
        val tag = "reloadTickets"
        val log = logger
        try {
            log.debug(ticketContext, "reloadTickets started")
            // TicketDetailsProcessor builds this handler with the state's date as delayMillis.
            ticketContext.ticketsRepository.fetchDay(delayMillis)
            log.debug(ticketContext, "$tag result = $Unit")
        } catch (cause: Exception) {
            // This call comes before the error log, so whatever it rethrows is never logged. Other
            // exceptions stop here and do not propagate.
            cause.rethrowCancellation()
            log.error(ticketContext, "$tag error =", cause)
        }
    }
}
