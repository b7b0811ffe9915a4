/*
 * Pairs loaded data, possibly null, with the state of its request.
 */
package app.resource2

data class Resource(val data: Any?, val requestState: RequestState)
