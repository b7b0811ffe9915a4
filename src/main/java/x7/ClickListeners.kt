package x7

/** Click listeners of cells. */
object ClickListeners {
    /** A listener that does nothing, for cells that react to no tap. */
    fun <T> empty(): (T) -> Unit = {}
}
