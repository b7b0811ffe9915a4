package app.events

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for the Facebook app-events logger (tracking, not rebuilt): events are kept in memory,
 * nothing is sent.
 */
class EventLogger(context: Context, applicationId: String?) {

    fun log(parameters: Bundle?, eventName: String?) = logEvent(eventName, parameters)

    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (eventName != null) {
            events.add(eventName to parameters)
        }
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}
