package home

/**
 * Tap on the home's settings entry.
 */
object OnSettingsClicked : HomeEvent
