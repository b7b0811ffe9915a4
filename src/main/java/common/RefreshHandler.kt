package common

/**
 * A click or refresh callback without arguments; compared by the handler's own equals.
 */
fun interface RefreshHandler {
    fun handle()
}
