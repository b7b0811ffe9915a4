/*
 * Home event that wraps one untyped delegate function, shaped like HandleFavoritePlayers.
 */
package home

internal data class HandleScene(
    val delegate: (Any?) -> Any?
) : HomeEvent
