package home

/**
 * The home screen came to the foreground.
 */
object OnResumed : HomeEvent
