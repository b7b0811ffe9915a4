/*
 * Scene state for loading under a name, with an optional loader object of any type.
 */
package app.model6

/**
 * Show loading at [name] with optional [loader]
 */
data class LoadingState(
    override val name: String,
    val loader: Any?
) : Scene<Nothing>() {
    /**
     * Loading never refreshes, so the flag is fixed at false and the hash and toString always use
     * false.
     */
    override val isRefreshing: Boolean = false

    override fun hashCode(): Int =
        (name.hashCode() * 31 + (loader?.hashCode() ?: 0)) * 31 + isRefreshing.hashCode()

    override fun toString(): String = "Loading(name=$name, loader=$loader, isRefreshing=false)"
}
