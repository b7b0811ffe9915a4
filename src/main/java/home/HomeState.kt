/*
 * Immutable snapshot of the home screen: six scenes, the current language and whether the screen
 * is resumed.
 */
package home

import app.model6.Scene

data class HomeState(
    val configScene: Scene<*>,
    val configurationScene: Scene<*>,
    val newsScene: Scene<*>,
    val liveMatchesScene: Scene<*>,
    val favoritePlayersIdsScene: Scene<*>,
    val allPlayersScene: Scene<*>,
    val currentLang: String,
    val isResumed: Boolean
)
