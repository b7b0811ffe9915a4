/*
 * Marks a failed request and holds the throwable that caused it.
 */
package app.resource2

data class ErrorState(val error: Throwable) : RequestState {

    override fun toString(): String = "Error(e=$error)"
}
