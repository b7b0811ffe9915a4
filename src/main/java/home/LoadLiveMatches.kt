package home

/**
 * Asks the home to load the live matches again.
 */
object LoadLiveMatches : HomeEvent
