/*
 * Bundles an untyped list of dates with an optional TicketConfigEntity.
 */
package app.ticket

data class TicketCalendarWithConfigEntity(
    val dates: List<*>, val config: TicketConfigEntity?,
    )
