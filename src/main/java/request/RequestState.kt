package request

/** Where the ticket list's content request stands: not started, running, or failed with its cause. */
sealed interface RequestState {
    data object Idle : RequestState

    data object Loading : RequestState

    data class Error(val throwable: Throwable) : RequestState
}
