package home

/**
 * Tap on the home's all-live-matches button.
 */
object OnAllMatchesClicked : HomeEvent
