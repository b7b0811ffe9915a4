package home

/**
 * Applies a loaded result to the home state: the delegate returns the state with the result in its scene.
 */
internal data class HandleHomeScene(
    val delegate: (HomeState) -> HomeState
) : HomeEvent
