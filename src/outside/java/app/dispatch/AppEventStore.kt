/*
 * Groups app events under their AccessTokenAppId, keeping one AppEventRequest per key in
 * `stateMap`. Every method is synchronized on the instance, so adding persisted events, counting
 * events and creating new entries never interleave.
 */
package app.dispatch

import app.analytics.CellDecoration
import app.context.AppContext
import app.crash2.CrashShield
import app.events.AccessTokenAppId
import app.events.AppEvent
import app.events.AppEventRequest
import app.events.PersistedEvents
import app.dradato.listeners.SettingsLoader

class AppEventStore(i: Int) {
  val stateMap = HashMap<AccessTokenAppId, AppEventRequest>()

  @Synchronized
  fun addPersistedEvents(persistedEvents: PersistedEvents) {
    var entries: Set<Map.Entry<AccessTokenAppId, List<AppEvent>>>? = null
    if (!CrashShield.isTracked(persistedEvents)) {
      try {
        entries = persistedEvents.events.entries
      } catch (e: Throwable) {
        CrashShield.reportCrash(persistedEvents, e)
      }
    }
    // When CrashShield.isTracked is true or reading the entries throws, `entries` stays null and
    // nothing is added.
    for (entry in entries ?: return) {
      val state = getOrCreateState(entry.key)
      // Keys with no available settings get no entry, and their events are skipped.
      if (state != null) {
        for (appEvent in entry.value) {
          state.addEvent(appEvent)
        }
      }
    }
  }

  @Synchronized
  fun getState(accessTokenAppIdPair: AccessTokenAppId): AppEventRequest? = stateMap[accessTokenAppIdPair]

  @Synchronized
  fun getEventCount(): Int = stateMap.values.sumOf { it.countEvents() }

  @Synchronized
  fun getOrCreateState(accessTokenAppId: AccessTokenAppId): AppEventRequest? =
    stateMap.getOrPut(accessTokenAppId) {
      // The `return null` below leaves the function from inside getOrPut, so nothing is stored for
      // this key and a later call tries again.
      val context = AppContext.getContext()
      val settings = SettingsLoader.getSettings(context)
      if (settings != null) {
        AppEventRequest(settings, CellDecoration.getAnalyticsExecutor(context))
      } else {
        null
      } ?: return null
    }

  @Synchronized
  fun getKeys(): Set<AccessTokenAppId> = stateMap.keys
}
