// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: the SDK instance
// the application builds once, with its privacy storage and crash handler. It sends nothing.
package tracking

import android.content.Context
import settings.AnalyticsConfiguration

class AnalyticsSdk(
    val context: Context,
    val configuration: AnalyticsConfiguration,
    vararg val delegates: SdkDelegate,
) {

    val privacyStorage: Lazy<PrivacyController> = lazy { PrivacyController(configuration.defaultPrivacyLevel) }

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /** Hands every uncaught exception on to the handler that was installed before the SDK. */
    val crashHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmStatic
        var instance: AnalyticsSdk? = null

        @JvmStatic
        val lock = Any()
    }
}
