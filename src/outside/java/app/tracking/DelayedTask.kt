/*
 * Runs one of two deferred tasks chosen by the constructor used. Mode 1 keeps an app session
 * record: it starts a session when none exists or when the idle time passes the configured
 * timeout, otherwise it counts gaps longer than a second, then saves the last event time. Mode 0
 * dispatches a type-26 batch event for a player and posts a callback when the player's target is
 * the stored object.
 */
package app.tracking

import android.content.Context
import collector.BatchEvent
import app.dradato.listeners.RemoteConfigProvider
import app.dispatch.MultiCallback
import platform.AppVersion
import player.PlayerWrapper
import sdk.AppContext
import session.SessionRecord
import tracker.SessionStore
import tracker.SessionUtils

class DelayedTask : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                val context = context as Context
                val packageName = payload as String
                val store = SessionStore
                // Reads the previous event time before the record may be replaced below.
                val lastModified = store.current?.lastEventTime as Long?
                val record = store.current
                if (record == null) {
                    store.current = SessionRecord(time, null)
                    val session = store.sessionId
                    SessionUtils.logStart(context, packageName, session)
                } else if (lastModified != null) {
                    val elapsedTime = time - lastModified
                    store.tag
                    // The timeout is in seconds (default 60) while times are in milliseconds: last
                    // event at 100,000 and time 170,000 give 70,000 > 60,000, so the session ends
                    // and restarts.
                    val limit = RemoteConfigProvider.forApp(AppContext.getAppId())?.sessionTimeout ?: 60
                    if (elapsedTime > limit * 1000) {
                        SessionUtils.logEnd(packageName, store.current, store.sessionId)
                        val session = store.sessionId
                        SessionUtils.logStart(context, packageName, session)
                        store.current = SessionRecord(time, null)
                    } else if (elapsedTime > 1000L) {
                        record?.count = record.count + 1
                    }
                }
                val current = store.current
                // Every mode-1 path, including a fresh record, stores this time and saves it.
                current?.lastEventTime = time
                store.current?.save()
            }
            0 -> {
                val wrapper = payload as PlayerWrapper
                val timeInSeconds = time
                AppVersion.code
                val state = wrapper.components.state
                val analytics = state.analytics
                val batch = analytics.newBatch()
                analytics.dispatch(batch, 26, BatchEvent(batch, timeInSeconds, context))
                // Identity comparison: the callback fires only for the very object passed as
                // `nextItem`.
                if (state.target === context) {
                    state.callbacks.post(26, MultiCallback(1))
                }
            }
        }
    }

    constructor(player: PlayerWrapper, nextItem: Any?, time: Long) {
        this.mode = 0
        this.payload = player
        // `nextItem` is kept in `context`, so mode 0 passes it to `BatchEvent` and compares it
        // with the target.
        this.context = nextItem
        this.time = time
    }

    constructor(time: Long, context: Context, packageName: String) {
        this.mode = 1
        this.time = time
        this.payload = packageName
        this.context = context
    }

    val mode: Int
    val time: Long
    val payload: Any?
    val context: Any?
}
