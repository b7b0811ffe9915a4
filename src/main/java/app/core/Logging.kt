package app.core

import kotlin.coroutines.cancellation.CancellationException

/** The app's logger, as the ticket coroutines and handlers read it. */
internal val logger: AppLogger
    get() = getLogger()

/** Logs [error] under this object's tag. */
internal fun Any.logError(message: String, error: Throwable) = getLogger().error(this, message, error)

internal fun logError(tag: String, message: String, error: Throwable) = getLogger().logError(tag, message, error)

/** A cancelled coroutine's exception is thrown on, so that it is never handled as a failure. */
fun rethrowIfCancellation(e: Exception) {
    if (e is CancellationException) throw e
}
