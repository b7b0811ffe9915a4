package home

/**
 * Tap on the home's all-favourite-players button.
 */
object OnFavoritesClicked : HomeEvent
