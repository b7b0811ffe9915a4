package app.home

import app.core.withLoadingIfEmpty
import home.HomeState

/**
 * Marks the home scene that a starting load fills as loading: [kind] 0 the players, 1 the configuration,
 * 2 the favourite player ids, 3 the live matches, 4 the news, any other the config. A scene with data keeps
 * it and is flagged refreshing. Typed on Any? so that HandleFavoritePlayers takes it as well.
 */
class HomeStateReducer(private val kind: Int) : (Any?) -> HomeState {

    override fun invoke(state: Any?): HomeState = with(state as HomeState) {
        when (kind) {
            0 -> copy(allPlayersScene = allPlayersScene.withLoadingIfEmpty())
            1 -> copy(configurationScene = configurationScene.withLoadingIfEmpty())
            2 -> copy(favoritePlayersIdsScene = favoritePlayersIdsScene.withLoadingIfEmpty())
            3 -> copy(liveMatchesScene = liveMatchesScene.withLoadingIfEmpty())
            4 -> copy(newsScene = newsScene.withLoadingIfEmpty())
            else -> copy(configScene = configScene.withLoadingIfEmpty())
        }
    }
}
