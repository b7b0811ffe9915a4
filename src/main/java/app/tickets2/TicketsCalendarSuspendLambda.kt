package app.tickets2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspend lambdas of the tickets screens merged into one class; [kind] selects the body. Kind 6
 * (the ticket list): collects the list's effects [flow] into a TicketEventCollector, with the
 * tracker, the list fragment, the error dialog's holder and the root view.
 * [continuation] is the compiler's slot of a suspend lambda, unused.
 */
class TicketsCalendarSuspendLambda(
    private val flow: Flow<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val tracker: Any?,
    private val fragment: Any?,
    private val dialogRef: Any?,
    private val view: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(TicketEventCollector(tracker, fragment, dialogRef, view, 1))
    }
}
