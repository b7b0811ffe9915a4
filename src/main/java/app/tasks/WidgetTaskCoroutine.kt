package app.tasks

import app.widget.StoryPlayerState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The stories model's background work: with an [event], tracks it for the widget [alias] and the
 * story id as an SDK event and hands the tracked event to the block; without one, loads the
 * widget's stories (not forcing a refresh, with a Pair(0, 0) range, as LoadWidgetTask does) and
 * hands the load result to the block.
 */
internal class WidgetTaskCoroutine private constructor(
    private val state: StoryPlayerState,
    private val alias: String,
    private val storyId: String?,
    private val block: (Any) -> Unit,
    private val event: JOINTrackingEvent?,
) : suspend (CoroutineScope) -> Unit {

    constructor(state: StoryPlayerState, alias: String, feedWidgetId: Int?, block: (Any) -> Unit) :
        this(state, alias, feedWidgetId?.toString(), block, null)

    constructor(state: StoryPlayerState, event: JOINTrackingEvent, alias: String, storyId: String?, block: (Any) -> Unit) :
        this(state, alias, storyId, block, event)

    override suspend fun invoke(scope: CoroutineScope) {
        if (event != null) {
            state.analyticsRepository.trackSdkEvent(event, alias, storyId.orEmpty(), block)
        } else {
            block(state.repository.loadWidget(alias, false, emptyMap(), Pair(0, 0)))
        }
    }
}
