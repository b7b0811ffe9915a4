/*
 * Groups a session's tickets with its date, quota state, optional status and time correction.
 */
package app.ticket

data class TicketSessionEntity(
    val id: String,
    val date: Long,
    val isQuotaExceeded: Boolean,
    val quotaExceededMessage: String?,
    val tickets: List<TicketEntity>?,
    val count: Int?,
    val label: String?,
    val status: SceneMeta?,
    val currentTimeCorrection: Long
)
