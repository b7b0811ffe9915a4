/*
 * Returns a copy of the state whose configScene is rebuilt by withLoadingState, using isEmptyData
 * of that same scene; other fields stay unchanged.
 */
package app.news2

import app.core.ViewUtils

class SceneStateUpdater : (MediaListState) -> MediaListState {
    override fun invoke(currentState: MediaListState): MediaListState {
        val scene = currentState.configScene
        val result = ViewUtils.withLoadingState(scene, Unit,  ViewUtils.isEmptyData(scene))
        return currentState.copy(configScene = result)
    }
}
