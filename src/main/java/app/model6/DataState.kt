/*
 * Scene state that carries loaded data of any type under a name, together with a refresh flag.
 */
package app.model6

/**
 * Show data at [name]
 */
data class DataState<out T>(
    override val isRefreshing: Boolean,
    override val name: String,
    val data: T
) : Scene<T>() {
    /**
     * Combines name, data (0 when null) and the refresh flag with multiplier 31.
     */
    override fun hashCode(): Int =
        (name.hashCode() * 31 + (data?.hashCode() ?: 0)) * 31 + isRefreshing.hashCode()

    override fun toString(): String = "Data(name=$name, data=$data, isRefreshing=$isRefreshing)"
}
