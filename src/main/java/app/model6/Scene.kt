package app.model6

/**
 * State of one part of a screen under [name]: loading, error or data. A scene counts as loading while
 * it is a [LoadingState] or while it refreshes.
 */
sealed class Scene<out T> {
    abstract val name: String
    abstract val isRefreshing: Boolean

    val isLoading: Boolean
        get() = this is LoadingState || isRefreshing
}
