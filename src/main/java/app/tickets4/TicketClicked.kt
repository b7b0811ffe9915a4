/*
 * Input for a tapped ticket; the reducer turns it into an OpenTicket command.
 */
package app.tickets4

import app.ticket.TicketEntity

class TicketClicked(val ticket: TicketEntity) : TicketListInput
