/*
 * Groups a session's date, quota state, label and tickets with a time correction.
 */
package app.timing

data class TicketSessionDb(
    val uniqueId: Long,
    val sessionId: String,
    val dateInMillis: Long,
    val ticketCount: Int?,
    val isQuotaExceeded: Boolean,
    val quotaMessage: String?,
    val label: String?,
    val tickets: List<*>?,
    val status: Int?,
    val currentTimeCorrection: Long
)
