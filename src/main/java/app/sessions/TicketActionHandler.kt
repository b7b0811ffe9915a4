/*
 * Turns a string payload into one of four events sent through the mapper's inputConsumer. The
 * actionType, fixed at construction, picks the event: 0 assign, 1 transmit, 2 partner-logo click,
 * any other value page selection.
 */
package app.sessions

import ticketdetails.OnPageSelected
import ticketdetails.OnPartnerLogoClick
import ticketdetails.OpenAssignTicket
import ticketdetails.OpenTransmitTicket

internal class TicketActionHandler(
    private val mapper: TicketDetailsMapper,
    private val actionType: Int
) : (String) -> Unit {
    override fun invoke(ticketId: String) {
        when (actionType) {
            0 -> mapper.inputConsumer.send(OpenAssignTicket(ticketId))
            1 -> mapper.inputConsumer.send(OpenTransmitTicket(ticketId))
            // The mapper passes partner URLs here, not ticket ids.
            2 -> mapper.inputConsumer.send(OnPartnerLogoClick(ticketId))
            else -> mapper.inputConsumer.send(OnPageSelected(ticketId))
        }
    }
}
