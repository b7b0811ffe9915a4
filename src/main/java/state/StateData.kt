package state

/** Data as held now ([data], null until loaded) with the state of the request that refreshes it. */
data class StateData<out T>(val data: T?, val requestState: RequestState)

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias RequestState = request.RequestState
