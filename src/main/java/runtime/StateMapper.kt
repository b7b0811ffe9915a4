package runtime

/**
 * Turns a store's state into what its screen renders: [select] reads the store's state as [S],
 * and [map] builds the UI state from it.
 */
interface StateMapper<S, U> {
    fun select(state: Any): S

    fun map(state: S): U
}
