/*
 * Scene state that holds an error of any type, or null, under a name, with a refresh flag.
 */
package app.model6

data class ErrorState(
    override val isRefreshing: Boolean,
    override val name: String,
    val error: Any?
) : Scene<Nothing>() {
    /**
     * A null error adds 0 to the hash.
     */
    override fun hashCode(): Int =
        (name.hashCode() * 31 + (error?.hashCode() ?: 0)) * 31 + isRefreshing.hashCode()

    override fun toString(): String = "Error(name=$name, error=$error, isRefreshing=$isRefreshing)"
}
