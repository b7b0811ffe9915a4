package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The scope of the poll views' updates: the main thread, where a failed job leaves the others running. */
object CoroutineProvider {
    private val main = MainScope()

    fun scope(): CoroutineScope = main
}
