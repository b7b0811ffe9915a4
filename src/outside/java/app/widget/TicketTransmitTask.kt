package app.widget

import app.mapper.toUser
import app.timing.UserRow
import gh.ActionExecutor
import app.db.ticket.TicketDaoQuery
import kotlinx.coroutines.flow.firstOrNull
import app.callbacks4.fetchTicketSessions
import ticket.transmit.TicketRequest
import ticket.transmit.TicketTransmitEntity
import ticket.transmit.TicketTransmitEvent
import ticket.transmit.TransmitFailure

/**
 * Any exception raised while building the entity is dispatched as TransmitFailure instead of being
 * thrown.
 */
class TicketTransmitTask(
    private val request: TicketRequest,
    private val executor: ActionExecutor
) {

    suspend operator fun invoke() {
        val failure = runCatching {
            val dao = com.bumptech.glide.AppHelpers.d.ticketDao()
            val row: UserRow? = androidx.room.util.performBlocking(dao.database, true, false, TicketDaoQuery(dao, 2))
            // A missing user row throws NullPointerException here, which becomes a
            // TransmitFailure.
            val user = row?.toUser()!!
            // Throws if the flow emits nothing or the first emitted list is empty.
            val session = request.source.fetchTicketSessions(sessionId = request.sessionId).firstOrNull()!!.first()
            // Throws NoSuchElementException when no ticket has the requested id; null tickets
            // count as empty.
            val ticket = (session.tickets ?: emptyList()).first { it.id == request.ticketId }
            executor.dispatch(TicketTransmitEvent(TicketTransmitEntity(session, ticket, user)))
        }.exceptionOrNull()
        if (failure != null) {
            executor.dispatch(TransmitFailure(failure))
        }
    }
}
