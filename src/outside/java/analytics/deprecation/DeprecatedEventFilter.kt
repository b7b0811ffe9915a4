/*
 * Drops events that remote config marks as deprecated from outgoing event lists.
 * loadDeprecatedEvents reads the config JSON, where each top-level key names an event. Keys
 * flagged is_deprecated_event go into deprecatedEventNames, and the others are recorded in
 * deprecatedEvents together with their deprecated_param list. filterEvents removes in place any
 * event whose name is in that set, but only while enabled is true. Both methods return early when
 * CrashShield is tracking them and report any Throwable to it.
 */
package analytics.deprecation

import app.common.BlockValue
import app.dradato.listeners.RemoteConfigProvider
import app.crash2.CrashShield
import app.events.AppEvent
import app.sdk.AppContext
import org.json.JSONObject

object DeprecatedEventFilter {

    // Flag to enable/disable filtering. False by default
    @JvmField
    var enabled = false

    @JvmField
    val deprecatedEvents = ArrayList<ShareData>()

    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isTracked(DeprecatedEventFilter::class.java)) return
        try {
            // Skip filtering if it is off
            if (enabled) {
                // Filter deprecated events out
                val eventsIterator = events.iterator()
                while (eventsIterator.hasNext()) {
                    val appEvent = eventsIterator.next()

                    // Remove deprecated event
                    if (deprecatedEventNames.contains(appEvent.name)) {
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while the loop is running.
                        eventsIterator.remove()
                        continue
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isTracked(this)) return
        try {
            try {
                val context = AppContext.getApplicationContext()
                val config = RemoteConfigProvider.fetchConfig(context, false) ?: return
                val tvodConf = config.json
                if ((tvodConf != null && tvodConf.length > 0).not()) return

                val json = JSONObject(tvodConf)
                // The list is cleared only after the JSON parses, so a parse failure, which is
                // swallowed below, leaves the previous entries in place.
                deprecatedEvents.clear()

                json.keys().forEach {
                    // org.json throws rather than returning null when a value is not an object,
                    // and that ends the loop for all remaining keys.
                    val jsonObject = json.getJSONObject(it) ?: return@forEach
                    if (jsonObject.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(it)
                        return@forEach
                    }
                    val deprecatedParam = jsonObject.optJSONArray("deprecated_param")
                    deprecatedEvents.add(ShareData().apply {
                        token = it
                        items = ArrayList()
                        if (deprecatedParam != null) {
                            items = BlockValue.parseParams(deprecatedParam)
                        }
                    })
                }
            } catch (e: Exception) {
                // NOOP
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
        }
    }
}
