package x7

import android.util.Log

/** The log, under the names the ticket commands use. */
object Logger {
    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
