package model

/** Where a check of what the user typed stands: not started, running, passed with its value, or failed with its error. */
sealed class ValidateState<out S, out E> {
    data object Idle : ValidateState<Nothing, Nothing>()

    data object Loading : ValidateState<Nothing, Nothing>()

    data class Success<out S>(val value: S) : ValidateState<S, Nothing>()

    data class Error<out E>(val value: E) : ValidateState<Nothing, E>()
}
