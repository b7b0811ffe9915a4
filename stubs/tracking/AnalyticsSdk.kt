// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: the SDK instance
// the application builds once, with its privacy storage and crash handler. It sends nothing: the
// events dispatched while the privacy level allows them are kept in memory (sentEvents).
package tracking

import analytics2.DidomiEvent
import android.content.Context
import io.piano.android.analytics.model.User
import java.util.Collections
import privacy.PrivacyLevel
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

    val sentEvents: MutableList<DidomiEvent> = Collections.synchronizedList(mutableListOf())

    /** The identified visitor sent with the events; null for an anonymous one. */
    @Volatile
    var user: User? = null

    /** An opted-out visitor's events are dropped. */
    fun dispatch(vararg events: DidomiEvent) {
        if (privacyStorage.value.level != PrivacyLevel.OPT_OUT) {
            sentEvents.addAll(events)
        }
    }

    companion object {
        @JvmStatic
        var instance: AnalyticsSdk? = null

        @JvmStatic
        val lock = Any()
    }
}
