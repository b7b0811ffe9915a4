package app.model6

/**
 * A screen state that can be asked to reload its content (pull to refresh).
 */
interface TicketRefreshable {
    fun refresh()
}
