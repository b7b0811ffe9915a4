package ticketing

/** One seating line of a ticket, e.g. "Row" and "12". */
data class TicketField(val label: String, val value: String)
