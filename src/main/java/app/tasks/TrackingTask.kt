package app.tasks

import app.widget.StoryPlayerState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlinx.coroutines.CoroutineScope

/** Tracks the page [event] with its [viewingTime] and [info] through [state]'s analytics. */
internal class TrackingTask(
    private val state: StoryPlayerState,
    private val event: JOINTrackingEvent,
    private val viewingTime: Long,
    private val info: Map<String, Any> = emptyMap(),
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.analyticsRepository.trackPageEvent(event, viewingTime, info)
    }
}
