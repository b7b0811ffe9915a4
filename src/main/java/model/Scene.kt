package model

/**
 * One part of a screen under [name]: its data ([Success]), the error that stopped its load
 * ([Error]) or its load under way ([Loading], with the [Loading.loader] it shows and the data
 * already held).
 */
sealed class Scene<out D, out E, out L> {
    abstract val name: String

    data class Success<out D>(override val name: String, val data: D, val isRefreshing: Boolean = false) :
        Scene<D, Nothing, Nothing>() {
        /** [data] under the name some mappers use. */
        val value: D get() = data

        fun withRefreshing(refreshing: Boolean) = copy(isRefreshing = refreshing)
    }

    data class Error<out D, out E>(override val name: String, val error: E, val isRefreshing: Boolean = false, val data: D? = null) :
        Scene<D, E, Nothing>() {
        /** [error] under the name some mappers use. */
        val value: E get() = error
    }

    data class Loading<out D, out L>(override val name: String, val loader: L, val data: D? = null) :
        Scene<D, Nothing, L>()

    companion object {
        /** A scene that holds [data] from the start. */
        fun <D> Value(name: String, data: D) = Success(name, data)

        fun <D> Content(name: String, data: D, isRefreshing: Boolean = false) = Success(name, data, isRefreshing)
    }
}
