package app.model6

/**
 * A cell's UI model that reacts to a tap on it.
 */
interface Cell {
    fun onClick()
}
