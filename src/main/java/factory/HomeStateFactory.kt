package factory

import app.model6.LoadingState
import home.HomeState

/**
 * The home state before anything has loaded: every scene loading, for the given language.
 */
object HomeStateFactory {
    fun create(lang: String, isResumed: Boolean) = HomeState(
        configScene = LoadingState("config", Unit),
        configurationScene = LoadingState("configuration", Unit),
        newsScene = LoadingState("news", Unit),
        liveMatchesScene = LoadingState("liveMatches", Unit),
        favoritePlayersIdsScene = LoadingState("favoritePlayersIds", Unit),
        allPlayersScene = LoadingState("allPlayers", Unit),
        currentLang = lang,
        isResumed = isResumed
    )
}
