package com.galvimex.dradato.models.tickets

import app.ticket.SceneMeta
import java.util.Date

/** One day of the ticket calendar and where its tickets stand. */
data class CalendarDate(val date: Date, val status: SceneMeta)

/** The days that hold the user's tickets, with the ticketing texts. */
data class TicketsCalendar(val dates: List<CalendarDate>?, val config: TicketConfig?)
