package com.galvimex.dradato.models.base

/** Where a refresh from the network stands: running, done, or failed with its cause. */
sealed interface RequestState {
    data object Loading : RequestState

    data object Success : RequestState

    data class Error(val throwable: Throwable) : RequestState
}

/** Data as held now, with the state of the refresh that may replace it. */
data class RequestResult<out T>(val data: T?, val requestState: RequestState)
