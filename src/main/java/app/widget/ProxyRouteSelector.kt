/*
 * Keeps an ordered queue of seven widget tracking events, each with a ready flag, and sends one
 * event at a time through a MultiActionHandler. The constructor fixes the event order, builds a
 * map from each event to its position and a flag array of the same length. Other code sets flags
 * through recorded and moves the cursor through startIndex. Under the lock, dispatchNextEvent
 * checks the closed flag, the cursor bound and the cursor's ready flag, then marks the queue
 * closed and calls the handler outside the lock.
 */
package app.widget

import app.bubble.MultiActionHandler
import app.events.DataStoreProvider
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import java.net.Proxy

internal class ProxyRouteSelector {
    val route: Any
    var dispatcher: Any
    var routeDatabase: Any
    var failedRoutes: List<Any?>
    val inetSocketAddresses: Any
    var postponedRoutes: Any
    var postponedRoutesClosed: Boolean = false
    var nextProxyIndex: Int = 0

    // Queues widget tracking events; the event at the current index is sent only once its flag is set.
    constructor(route: MultiActionHandler) {
        this.route = route
        // A fresh object used only as the monitor for the synchronized block in dispatchNextEvent;
        // lock exposes this same object.
        this.dispatcher = Any()
        // initAlias casts this back to String, so it must only ever hold a String.
        this.routeDatabase = ""
        this.failedRoutes = listOf(
            JOINTrackingEvent.EVENT_WIDGET_INITIALIZED,
            JOINTrackingEvent.EVENT_WIDGET_DATA_LOADED,
            JOINTrackingEvent.EVENT_WIDGET_DISPLAYED,
            JOINTrackingEvent.EVENT_WIDGET_THUMBNAIL_READY,
            JOINTrackingEvent.EVENT_WIDGET_VIEW_50,
            JOINTrackingEvent.EVENT_WIDGET_VIEW_75,
            JOINTrackingEvent.EVENT_WIDGET_VIEW_100
        )
        // Maps each event to its position in the list, e.g. EVENT_WIDGET_INITIALIZED to 0,
        // EVENT_WIDGET_DISPLAYED to 2 and EVENT_WIDGET_VIEW_100 to 6.
        this.inetSocketAddresses = failedRoutes.withIndex().associate { it.value to it.index }
        // One flag per event, all false at the start; the flag at nextProxyIndex decides whether
        // that event may be sent.
        this.postponedRoutes = BooleanArray(failedRoutes.size)
    }

    // The queue's state under the names the bubble widget reads it by.
    val lock: Any get() = dispatcher
    var initAlias: String
        get() = routeDatabase as String
        set(value) {
            routeDatabase = value
        }
    /**
     * A replacement array must keep one flag per event: dispatchNextEvent bounds the cursor only
     * against failedRoutes, so a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    var recorded: BooleanArray
        get() = postponedRoutes as BooleanArray
        set(value) {
            postponedRoutes = value
        }
    val events: List<Any?> get() = failedRoutes
    @Suppress("UNCHECKED_CAST")
    val eventIndexes: Map<Any?, Int> get() = inetSocketAddresses as Map<Any?, Int>
    var flushed: Boolean
        get() = postponedRoutesClosed
        set(value) {
            postponedRoutesClosed = value
        }
    var startIndex: Int
        get() = nextProxyIndex
        set(value) {
            nextProxyIndex = value
        }

    /** Sends the next event once it is recorded. */
    fun flush() = dispatchNextEvent()

    fun dispatchNextEvent() {
        var nextEvent: Any? = null
        synchronized(dispatcher) {
            if (postponedRoutesClosed) {
                return
            }
            if (nextProxyIndex >= failedRoutes.size) {
                return
            }
            val ready = postponedRoutes as BooleanArray
            if (!ready[nextProxyIndex]) {
                return
            }
            nextEvent = failedRoutes[nextProxyIndex]
            // Set under the lock, so when two threads reach the same ready event only one sends
            // it. Later calls return at once until flushed is cleared; this class never advances
            // nextProxyIndex itself.
            postponedRoutesClosed = true
        }

        // The handler runs after the lock is released, so it does not hold the monitor while it
        // works.
        val event = nextEvent as JOINTrackingEvent?
        if (event != null) {
            (route as MultiActionHandler).invoke(event, DataStoreProvider(this, 2))
        }
    }

    /**
     * While the flag array keeps the events' length, both checks agree: cursor 6 gives true and
     * cursor 7 gives false.
     */
    fun hasPendingEvents(): Boolean {
        // Returns true while events from the current index on remain to be sent.
        return nextProxyIndex < failedRoutes.size || (postponedRoutes as BooleanArray).drop(nextProxyIndex).isNotEmpty()
    }
}
