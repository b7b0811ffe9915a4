package app.stories2

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

/** Receives the tracking events of the story pages; the stories player is the one listener. */
interface FeedListener {
    fun trackEvent(event: JOINTrackingEvent, params: Map<String, Any?>)
}
