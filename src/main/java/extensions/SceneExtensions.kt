package extensions

import model.Scene

/** The data the scene holds, whatever its state; null when it holds none. */
fun <D> Scene<D, *, *>.dataOrNull(): D? = when (this) {
    is Scene.Success -> data
    is Scene.Error -> data
    is Scene.Loading -> data
}

/** The scene is loading, or shows its data while it refreshes. */
fun Scene<*, *, *>.isLoading(): Boolean = this is Scene.Loading || (this is Scene.Success && isRefreshing)
