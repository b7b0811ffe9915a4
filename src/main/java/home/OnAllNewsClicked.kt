package home

/**
 * Tap on the home's all-news link.
 */
object OnAllNewsClicked : HomeEvent
