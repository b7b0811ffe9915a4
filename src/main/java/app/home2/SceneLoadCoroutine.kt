/*
 * Loads three sections of the home state, each in its own suspend method following the same steps.
 * Each method first dispatches a copy with its scene passed through withLoadingIfEmpty, then
 * awaits the data and dispatches a StateTransform built from it. On an exception it dispatches an
 * ErrorStateTransform instead. Every change reaches the state only through actionExecutor, as a
 * function of the state it is handed.
 */
package app.home2

import app.core.logger
import app.core.rethrowCancellation
import app.core.withLoadingIfEmpty
import app.announce.AnnounceApi
import kotlinx.coroutines.rx2.await
internal class SceneLoadCoroutine(private val homeReducer: HomeReducer, private val actionExecutor: ActionExecutor) {

    suspend fun loadConfiguration(){
        try {
            logger.debug(homeReducer,"loadConfiguration started")
            // The lambda copies the state it receives and changes only configurationScene.
            actionExecutor.execute(HandleConfigScene { it.copy(configurationScene = it.configurationScene.withLoadingIfEmpty()) })
            val result = homeReducer.repository.fetchHighlights()
            // The transform's output is cast back to InStadiaHomeState; this method wraps it in
            // HandleConfigScene, while the other two use HandleScene.
            actionExecutor.execute(HandleConfigScene { StateTransform(result, 2)(it) as InStadiaHomeState })
            // The result is logged only after its update has been dispatched.
            logger.debug(homeReducer,"loadConfiguration result = " + result)
        }catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer,"loadConfiguration error =", e)
            actionExecutor.execute(HandleConfigScene { ErrorStateTransform(1, e)(it) as InStadiaHomeState })
        }
    }

    suspend fun loadInformationBlock(){
        try {
            logger.debug(homeReducer, "loadInformationBlock started")
            actionExecutor.execute(HandleScene { it.copy(informationBlockScene = it.informationBlockScene.withLoadingIfEmpty()) })
            val result = homeReducer.repository.fetchFeatured()
            actionExecutor.execute(HandleScene { StateTransform(result, 1)(it) as InStadiaHomeState })
            logger.debug(homeReducer,"loadInformationBlock result = $result")
        }catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer, "loadInformationBlock error =", e)
            actionExecutor.execute(HandleScene { ErrorStateTransform(0, e)(it) as InStadiaHomeState })
        }
    }

    suspend fun loadPractices(){
        try {
            logger.debug(homeReducer, "loadPractices started")
            actionExecutor.execute(HandleScene { it.copy(practicesScene = it.practicesScene.withLoadingIfEmpty()) })
            // This loader does not call a repository method; it forces the repository's lazy
            // holder to get AnnounceApi and awaits an Rx result. A failed cast is caught below.
            val result = ((homeReducer.repository.lazyApi.h as Lazy<*>).value as AnnounceApi).fetchPlanningBySlots().await()
            actionExecutor.execute(HandleScene { StateTransform(result, 3)(it) as InStadiaHomeState })
            logger.debug(homeReducer,"loadPractices result = " + result)
        }catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer, "loadPractices error =", e)
            actionExecutor.execute(HandleScene { ErrorStateTransform(2, e)(it) as InStadiaHomeState })
        }
    }
}
