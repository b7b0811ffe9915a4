package logging

import android.util.Log

/**
 * Debug and error logging tagged with the calling object's class name. An instance is a named tag, equal to any
 * other of the same name.
 */
data class Logger(val name: String) {
    companion object {
        @JvmStatic
        fun debug(source: Any, message: String) {
            Log.d(source.javaClass.simpleName, message)
        }

        @JvmStatic
        fun error(source: Any, message: String, error: Throwable) {
            Log.e(source.javaClass.simpleName, message, error)
        }
    }
}
