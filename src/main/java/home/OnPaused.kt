package home

/**
 * The home screen left the foreground.
 */
object OnPaused : HomeEvent
