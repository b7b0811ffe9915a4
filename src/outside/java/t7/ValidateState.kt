package t7

/** Where a check of what the user typed stands: not started, running, passed with its value, or failed with its error. */
sealed class ValidateState<out S, out E> {
    data object Idle : ValidateState<Nothing, Nothing>()

    data object Loading : ValidateState<Nothing, Nothing>()

    data class Success<out S>(val value: S) : ValidateState<S, Nothing>()

    data class Error<out E>(val value: E) : ValidateState<Nothing, E>()
}

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Scene<D, E, L> = model.Scene<D, E, L>
typealias SceneState<D, E, L> = model.Scene<D, E, L>
