package home

/**
 * Tap on the in-stadium tile of the home's spectator services.
 */
object OnSpectatorServicesClicked : HomeEvent
