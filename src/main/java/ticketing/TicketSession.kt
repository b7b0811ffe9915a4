package ticketing

import app.ticket.SceneMeta
import java.util.Date

/** A day's session of the user's tickets: its title, its date and the tickets bought for it. */
data class TicketSession(
    val id: String,
    val title: String,
    val label: String,
    val date: Date,
    val timestamp: Long,
    val quantity: Int,
    val isQuotaExceeded: Boolean,
    val quotaExceededMessage: String,
    val tickets: List<TicketItem>,
    override val status: SceneMeta,
    override val colorCode: String?,
) : TicketSummary
