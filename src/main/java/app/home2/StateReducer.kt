/*
 * Applies a state change chosen by the case id given to the constructor. It copies the state and
 * replaces only the matching scene with its loading-state form, passing whether that scene
 * currently holds empty data.
 */
package app.home2

import app.core.isEmptyData
import app.core.withLoadingState

class StateReducer(private val caseId: Int) : (InStadiaHomeState) -> InStadiaHomeState {

    override operator fun invoke(currentState: InStadiaHomeState): InStadiaHomeState = when (caseId) {
        0 -> {
            val current = currentState.configScene
            currentState.copy(configScene = current.withLoadingState(Unit, current.isEmptyData()))
        }
        1 -> {
            val current = currentState.configurationScene
            currentState.copy(configurationScene = current.withLoadingState(Unit, current.isEmptyData()))
        }
        2 -> {
            val current = currentState.informationBlockScene
            currentState.copy(informationBlockScene = current.withLoadingState(Unit, current.isEmptyData()))
        }
        else -> {
            // Every id other than 0, 1 or 2 targets practicesScene.
            val current = currentState.practicesScene
            currentState.copy(practicesScene = current.withLoadingState(Unit, current.isEmptyData()))
        }
    }
}
