package app.tickets

import app.announce.ContentRepository
import app.callbacks4.AppRepository
import app.api.model.TransmissionResponse
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ticket.transmit.TicketTransmitEntity

/** The ticket transmit screen's data: the stored ticket of [sessionId] with id [ticketId], and its sending. */
class TicketDetailSource(
    val contentRepository: ContentRepository,
    val appRepository: AppRepository,
    val sessionId: String,
    val ticketId: String,
) {
    /** The stored config, session and ticket; throws when the ticket is not stored. */
    suspend fun load(): TicketTransmitEntity {
        val config = AppRepository.observeConfig().filterNotNull().first()
        val session = appRepository.watch().first().first { it.id == sessionId }
        val ticket = (session.tickets ?: emptyList()).first { it.id == ticketId }
        return TicketTransmitEntity(session, ticket, config)
    }

    /** Sends the ticket to [email]; the answer holds the transmission code. */
    suspend fun transmit(email: String, entity: TicketTransmitEntity): TransmissionResponse =
        appRepository.fetchAndStore(email, ticketId, entity.ticket.order?.id ?: "")
}
