package home

import app.anr2.ResponseWrapper
import app.core.mapDataToState

class StateUpdater(private val useCase: ResponseWrapper, private val kind: Int): Function1<HomeState, HomeState> {
	/**
	 * Writes the response into one scene. Kinds 0–2 pick players, configuration or live matches,
	 * and any other kind writes news.
	 */
	override fun invoke(currentState: HomeState) = when(kind) {
		0 -> currentState.copy(allPlayersScene = currentState.allPlayersScene.mapDataToState(useCase))
		1 -> currentState.copy(configurationScene = currentState.configurationScene.mapDataToState(useCase))
		2 -> currentState.copy(liveMatchesScene = currentState.liveMatchesScene.mapDataToState(useCase))
		else -> currentState.copy(newsScene = currentState.newsScene.mapDataToState(useCase))
	}
}
