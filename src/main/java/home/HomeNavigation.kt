package home

/**
 * Home taps that lead to another screen without a value of their own.
 */
enum class HomeNavigation : HomeItem {
    TICKETS,
    SPECTATOR_SERVICES,
    ALL_LIVE_MATCHES,
    SELECT_PLAYERS,
    ALL_PLAYERS
}
