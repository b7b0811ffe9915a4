/*
 * Home event that only wraps one untyped delegate function.
 */
package home

internal data class HandleFavoritePlayers(
    val delegate: (Any?) -> Any?
) : HomeEvent
