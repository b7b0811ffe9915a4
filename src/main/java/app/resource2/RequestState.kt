package app.resource2

/**
 * State of a network request: loading, succeeded, or ErrorState with its cause.
 */
interface RequestState

data object RequestLoading : RequestState

data object RequestSuccess : RequestState
