package app.model6

/**
 * A cell's UI model that reacts to a tap on it.
 */
interface Cell {
    fun onClick()

    /** Lets go of what the cell holds once its list no longer shows it; nothing by default. */
    fun release() {}
}
