package scenes

import extensions.dataOrNull
import model.Scene

/** The scene loading afresh; data it held is kept. */
fun <D, E> startLoading(scene: Scene<D, E, Unit>): Scene<D, E, Unit> = Scene.Loading(scene.name, Unit, scene.dataOrNull())

/**
 * The scene loading: [refreshing] turns it into a full load, otherwise data it holds stays shown,
 * marked refreshing; an error stays until the load ends.
 */
fun <D, E> Scene<D, E, Unit>.withLoading(refreshing: Boolean = false): Scene<D, E, Unit> = when (this) {
    is Scene.Loading -> this
    is Scene.Error -> if (refreshing) Scene.Loading(name, Unit, data) else this
    is Scene.Success -> if (refreshing) Scene.Loading(name, Unit, data) else withRefreshing(true)
}

@JvmName("loading")
fun <D, E> withLoading(scene: Scene<D, E, Unit>, refreshing: Boolean): Scene<D, E, Unit> = scene.withLoading(refreshing)

/** The scene holding [data], still [isRefreshing] when more is on its way. */
fun <D> Scene<D, *, *>.withContent(data: D, isRefreshing: Boolean = false): Scene.Success<D> = Scene.Success(name, data, isRefreshing)

@JvmName("content")
fun <D> withContent(scene: Scene<D, *, *>, data: D, isRefreshing: Boolean): Scene.Success<D> = scene.withContent(data, isRefreshing)

/**
 * The scene failed with [error]: data it holds stays shown unless [isRefreshing] asks for the error
 * in its place.
 */
fun <D, E> Scene<D, E, *>.withError(error: E, isRefreshing: Boolean): Scene<D, E, Nothing> =
    if (this is Scene.Success && !isRefreshing) withRefreshing(false) else Scene.Error(name, error, false, dataOrNull())

@JvmName("error")
fun <D, E> withError(scene: Scene<D, E, *>, error: E, isRefreshing: Boolean): Scene<D, E, Nothing> = scene.withError(error, isRefreshing)
