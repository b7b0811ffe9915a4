/*
 * Runs one refresh of a home screen scene and suspends until its flow completes. It notes whether
 * the scene was empty and builds a cached source from the repository load. Upstream errors go to
 * ErrorLogSuspendLambda, LoadCoroutine fires when collection starts, and each emitted value goes
 * to RemoteDataCollector. The branches differ only in repository, request argument and numeric
 * codes.
 */
package home

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import app.core.isEmptyData
import app.core.getLogger
import app.core.createCachedSource
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.profile.HomeReducer
import dispatch.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import players.PlayerRepository
import request.LoadRequest

// kind 0 loads all players, any other kind loads the configuration
class LoadSuspendTask(private val container: HomeReducer, private val screenState: HomeState, private val dispatcher: ActionExecutor, private val kind: Int): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when(kind) {
			0 -> {
				// This is read before the load starts, so it reflects the scene as it was before
				// this refresh, and createCachedSource receives it.
				val isEmpty = screenState.allPlayersScene.isEmptyData()
				val request = container.pRepository.allPlayersSource.load(LoadRequest(2, null, 1))
				val sceneContext = getLogger()
				// catch is placed before onStart, so it handles errors of the cached source only.
				// Exceptions from the onStart action or from RemoteDataCollector propagate out of
				// invoke.
				val refreshFlow = createCachedSource(request, isEmpty).catch(ErrorLogSuspendLambda(6, sceneContext, container, dispatcher))
				// onStart runs LoadCoroutine before the first value is emitted, each time this
				// flow is collected.
				refreshFlow.onStart { LoadCoroutine(sceneContext, container, dispatcher, 6).invokeSuspend() }
					.collect(RemoteDataCollector(sceneContext, container, dispatcher, 4))
			}
			else -> {
				// This branch follows the same steps with the configuration source, error code 7
				// and collector code 5.
				val isEmpty = screenState.configurationScene.isEmptyData()
				val request = container.contentRepository.configurationSource.load(LoadRequest(2, null, 2))
				val sceneContext = getLogger()
				val refreshFlow = createCachedSource(request, isEmpty).catch(ErrorLogSuspendLambda(7, sceneContext, container, dispatcher))
				refreshFlow.onStart { LoadCoroutine(sceneContext, container, dispatcher, 7).invokeSuspend() }
					.collect(RemoteDataCollector(sceneContext, container, dispatcher, 5))
			}
		}
	}
}
