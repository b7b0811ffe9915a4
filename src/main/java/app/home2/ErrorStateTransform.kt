package app.home2

import app.core.ViewUtils

/** Puts [error] into the scene of [InStadiaHomeState] that [type] selects. */
class ErrorStateTransform(
    val type: Int,
    val error: Exception?,
) : (Any) -> Any {
    /**
     * Every type here expects an InStadiaHomeState, so any other state throws ClassCastException. Types
     * other than 0 or 1 write into practicesScene. A null error is passed to withError
     * unchanged.
     */
    override fun invoke(currentState: Any): Any {
        when (type) {
            0 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    informationBlockScene = ViewUtils.withError(state.informationBlockScene, error, false),
                )
            }

            1 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    configurationScene = ViewUtils.withError(state.configurationScene, error, false),
                )
            }

            else -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    practicesScene = ViewUtils.withError(state.practicesScene, error, false),
                )
            }
        }
    }
}
