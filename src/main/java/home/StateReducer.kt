/*
 * Returns a copy of the home state with one scene, chosen by kind, marked as loading, and leaves
 * every other scene as it was. withLoadingState receives Unit and whether that scene is currently
 * empty.
 */
package home

import app.core.isEmptyData
import app.core.withLoadingState

/**
 * Kind 0 is all players, 1 configuration, 2 favorite ids, 3 live matches and 4 news; any other
 * value is the config scene.
 */
class StateReducer(private val kind: Int): Function1<HomeState, HomeState> {
	override fun invoke(currentState: HomeState) = when(kind) {
		0 -> {
			val scene = currentState.allPlayersScene
			currentState.copy(allPlayersScene = scene.withLoadingState(Unit, scene.isEmptyData()))
		}
		1 -> {
			val scene = currentState.configurationScene
			currentState.copy(configurationScene = scene.withLoadingState(Unit, scene.isEmptyData()))
		}
		// This is the only branch that passes false instead of checking the scene for emptiness.
		2 -> currentState.copy(favoritePlayersIdsScene = currentState.favoritePlayersIdsScene.withLoadingState(Unit, false))
		3 -> {
			val scene = currentState.liveMatchesScene
			currentState.copy(liveMatchesScene = scene.withLoadingState(Unit, scene.isEmptyData()))
		}
		4 -> {
			val scene = currentState.newsScene
			currentState.copy(newsScene = scene.withLoadingState(Unit, scene.isEmptyData()))
		}
		else -> {
			val scene = currentState.configScene
			currentState.copy(configScene = scene.withLoadingState(Unit, scene.isEmptyData()))
		}
	}
}
