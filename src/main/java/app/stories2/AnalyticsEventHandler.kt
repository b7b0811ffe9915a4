/*
 * Forwards an analytics event map to the feed view's listener only when its event type is
 * recognised; without a matching listener the map is dropped.
 */
package app.stories2

import app.model.JoinAnalyticsListener
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlin.jvm.internal.Lambda

internal class AnalyticsEventHandler(
    private val owner: StoryFeedView
) : Lambda<Unit>(1), (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {
        if (JOINTrackingEvent.fromString(data["event_type"].toString()) != null) {
            (owner.joinAnalyticsListener as? JoinAnalyticsListener)?.onAnalyticsEvent(data)
        }
    }
}
