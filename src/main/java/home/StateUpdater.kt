/*
 * Folds a ResponseWrapper into the home state: mapDataToState rebuilds one scene, chosen by kind,
 * from that response. Kind 0 is all players, 1 configuration, 2 live matches, and any other value
 * is news.
 */
package home

import app.anr2.ResponseWrapper
import app.core.mapDataToState

class StateUpdater(private val useCase: ResponseWrapper, private val kind: Int): (Any?) -> Any? {
	/**
	 * A null or non-HomeState input makes this cast throw instead of returning a state.
	 */
	override fun invoke(state: Any?): Any? = (state as HomeState).let { currentState -> when(kind) {
		0 -> currentState.copy(allPlayersScene = mapDataToState(currentState.allPlayersScene, useCase))
		1 -> currentState.copy(configurationScene = mapDataToState(currentState.configurationScene, useCase))
		2 -> currentState.copy(liveMatchesScene = mapDataToState(currentState.liveMatchesScene, useCase))
		else -> currentState.copy(newsScene = mapDataToState(currentState.newsScene, useCase))
	} }
}
