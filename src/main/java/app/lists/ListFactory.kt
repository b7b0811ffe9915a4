package app.lists

/** Builds the cell lists of the screens' mappers. */
object ListFactory {
    /** A list that holds only [item]. */
    fun <T> single(item: T): List<T> = listOf(item)
}
