package app.core

import android.util.Log

/** Writes debug logs to logcat while [enabled]. */
internal class AppLogger(val enabled: Boolean) {

    /** Debug log whose tag is derived from [tag] (String as-is, otherwise the class's simple name) + hash code. */
    fun debug(tag: Any, message: String) = logDebug(tag.tagOf(), message)

    /** Error log whose tag is derived from [tag] (String as-is, otherwise the class's simple name) + hash code. */
    fun error(tag: Any, message: String, error: Throwable) = logError(tag.tagOf(), message, error)

    fun logDebug(tag: String, message: String) {
        // Each message is prefixed with the current thread so interleaved logs can be told apart.
        if (enabled) Log.d("AppLogger=$tag", "${Thread.currentThread()} $message")
    }

    fun logError(tag: String, message: String, error: Throwable) {
        if (enabled) {
            // Errors are logged at debug level, and the stack trace goes separately to stderr,
            // both only while enabled.
            Log.d("AppLogger=$tag", "${Thread.currentThread()} $message $error")
            error.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun Any.tagOf(): String = (this as? String ?: this::class.simpleName) + "@" + hashCode()
    }
}
