package app.home2

class SceneLoadCoroutine(private val homeReducer: HomeReducer, private val actionExecutor: ActionExecutor) {

    suspend fun loadConfiguration(){
        try {
            logger.debug(homeReducer,"loadConfiguration started")
            // The loading state is dispatched before the fetch, so the scene shows loading while
            // it waits. Any failure after this replaces it with an error state.
            actionExecutor.execute(HandleConfigScene(LoadState(SceneType.CONFIG)))
            val result: List<Practice> = homeReducer.repository.fetchHighlights()
            actionExecutor.execute(HandleConfigScene(StateTransform(data = result, sceneType = SceneType.CONFIG)))
            logger.debug(homeReducer,"loadConfiguration result = " + result)
        }catch (e: Exception) {
            // Cancellation has to escape this catch-all, or a cancelled load would show up as an
            // error state.
            e.rethrowCancellation()
            logger.error(homeReducer,"loadConfiguration error =", e)
            actionExecutor.execute(HandleConfigScene(ErrorStateTransform(sceneType = SceneType.CONFIG, error = e)))
        }
    }

    suspend fun loadInformationBlock(){
        try {
            logger.debug(homeReducer, "loadInformationBlock started")
            // Same order as the config load, but this one goes through HandleScene rather than
            // HandleConfigScene.
            actionExecutor.execute(HandleScene(LoadState(SceneType.INFORMATION_BLOCK)))
            val result: List<Practice> = homeReducer.repository.fetchFeatured()
            actionExecutor.execute(HandleScene(StateTransform(data = result, sceneType = SceneType.INFORMATION_BLOCK)))
            logger.debug(homeReducer,"loadInformationBlock result = $result")
        }catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer, "loadInformationBlock error =", e)
            actionExecutor.execute(HandleScene(ErrorStateTransform(sceneType = SceneType.INFORMATION_BLOCK, error = e)))
        }
    }

    suspend fun loadPractices(){
        try {
            logger.debug(homeReducer, "loadPractices started")
            actionExecutor.execute(HandleScene(LoadState(SceneType.PLANNING_BY_SLOTS)))
            // await suspends until the result arrives, and a failure lands in the catch below.
            val result = homeReducer.repository.services.practicesApi.fetchPlanningBySlots().await()
            actionExecutor.execute(HandleScene(StateTransform(data = result, sceneType = SceneType.PLANNING_BY_SLOTS)))
            logger.debug(homeReducer,"loadPractices result = " + result)
        }catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer, "loadPractices error =", e)
            actionExecutor.execute(HandleScene(ErrorStateTransform(sceneType = SceneType.PLANNING_BY_SLOTS, error = e)))
        }
    }
}
