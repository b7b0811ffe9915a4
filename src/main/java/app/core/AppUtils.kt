package app.core

import analytics.DeepLinkRouter
import android.util.Log
import app.core.AppLogger.Companion.tagOf

/** Helpers of the account screen: where URLs are opened, and warnings about the device. */
object AppUtils {

    /** Opens the app's own links in the app and any other URL outside it. */
    val navigator: DeepLinkRouter get() = DeepLinkRouter

    fun logWarning(source: Any, message: String, error: Throwable) {
        Log.w(source.tagOf(), message, error)
    }
}
