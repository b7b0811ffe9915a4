package utils

import extensions.dataOrNull
import extensions.isLoading
import model.Scene

/** The scene as an error of [error], keeping its data. */
fun <D, E> Scene<D, E, *>.toError(error: E, isRefreshing: Boolean): Scene<D, E, Nothing> = Scene.Error(name, error, isRefreshing, contentOrNull())

/** The scene as loading with [loader], keeping [data]. */
fun <D, L> Scene<D, *, L>.toLoading(loader: L, data: D?): Scene<D, Nothing, L> = Scene.Loading(name, loader, data)

/** The scene holding [data]. */
fun <D> Scene<D, *, *>.toContent(data: D): Scene.Success<D> = Scene.Success(name, data)

/**
 * The scene as it stands when its content is asked for: one that holds data keeps it (refreshing
 * when [force] is set); any other starts loading.
 */
fun <D, E> Scene<D, E, Unit>.requestContent(force: Boolean): Scene<D, E, Unit> = when (this) {
    is Scene.Success -> if (force) withRefreshing(true) else this
    else -> Scene.Loading(name, Unit, contentOrNull())
}

/** The data the scene holds, whatever its state; null when it holds none. */
fun <D> Scene<D, *, *>.contentOrNull(): D? = dataOrNull()

/** The scene is loading, or shows its data while it refreshes. */
val Scene<*, *, *>.isLoadingScene: Boolean get() = isLoading()
