package utils

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** Writes a feature's steps and failures to the log, tagged with the feature's class. */
class FeatureLogger {
    fun debug(owner: Any, message: String) {
        Log.d(owner.javaClass.simpleName, message)
    }

    fun error(owner: Any, message: String, throwable: Throwable?) {
        Log.e(owner.javaClass.simpleName, message, throwable)
    }
}

fun getLogger() = FeatureLogger()

fun logError(tag: String, message: String, throwable: Throwable?) {
    Log.e(tag, message, throwable)
}

/** Reports a failure that the feature recovered from; it goes to the log. */
fun reportException(throwable: Throwable) {
    Log.w("reportException", throwable)
}

/** A value and whether it came from the cache rather than the network. */
data class SourcedData<out T>(val fromCache: Boolean, val value: T)

/** The values of a cache, marked as coming from it. */
class CachedDataFlow<T>(private val cache: Flow<T>) : Flow<SourcedData<T>> by cache.map({ SourcedData(true, it) })

/** Logs a failure of the cache and goes on without it, emitting [fallback] when one is given. */
@Suppress("FunctionName")
fun <T> CacheErrorHandler(logger: FeatureLogger, owner: Any, fallback: T?): suspend FlowCollector<T>.(Throwable) -> Unit = { throwable ->
    logger.error(owner, "cache error =", throwable)
    fallback?.let { emit(it) }
}
