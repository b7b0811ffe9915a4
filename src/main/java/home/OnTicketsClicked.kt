package home

/**
 * Tap on the tickets tile of the home's spectator services.
 */
object OnTicketsClicked : HomeEvent
