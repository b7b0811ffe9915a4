/*
 * Carries a date whose position the reducer stores as the selection.
 */
package app.tickets

import app.ticket.TicketDateEntity

class SelectDate(val date: TicketDateEntity) : TicketsCalendarAction
