package viewstate

/** Where the check of a typed ticket code stands. */
sealed interface ValidationState {
    data object Idle : ValidationState

    data object Progress : ValidationState

    data class Valid(val message: String?) : ValidationState

    data class Invalid(val message: String?) : ValidationState
}
