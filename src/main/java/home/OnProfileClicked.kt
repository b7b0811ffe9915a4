package home

/**
 * Tap on the home's profile entry.
 */
object OnProfileClicked : HomeEvent
