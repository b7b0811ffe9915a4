package app.home2

import app.core.ViewUtils

/** Puts [error] into the scene of [PlayerValue] that [type] selects. */
class ErrorStateTransform(
    val type: Int,
    val error: Exception?,
) : (Any) -> Any {
    /**
     * Every type here expects a PlayerValue, so any other state throws ClassCastException. Types
     * other than 0 or 1 write into playersBlockScene. A null error is passed to withError
     * unchanged.
     */
    override fun invoke(currentState: Any): Any {
        when (type) {
            0 -> {
                val state = currentState as PlayerValue
                return state.copy(
                    informationBlockScene = ViewUtils.withError(state.informationBlockScene, error, false),
                )
            }

            1 -> {
                val state = currentState as PlayerValue
                return state.copy(
                    newsBlockScene = ViewUtils.withError(state.newsBlockScene, error, false),
                )
            }

            else -> {
                val state = currentState as PlayerValue
                return state.copy(
                    playersBlockScene = ViewUtils.withError(state.playersBlockScene, error, false),
                )
            }
        }
    }
}
