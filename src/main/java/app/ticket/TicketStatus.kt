package app.ticket

/**
 * A ticket's state, from the numeric status of the tickets API: 1 scanned, 2 in progress,
 * 3 normal, 4 not assigned, anything else unknown.
 */
enum class TicketStatus {
    SCANNED,
    IN_PROGRESS,
    NORMAL,
    NOT_ASSIGNED,
    UNKNOWN
}
