package ticketing

import app.ticket.SceneMeta

/** What a ticket session's banner shows: its status and its colour code. */
interface TicketSummary {
    val status: SceneMeta
    val colorCode: String?
}
