package app.feed.interaction

import app.poll2.MultiplePollView
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import kotlinx.coroutines.CoroutineScope

/** The work launched when a multiple poll shows: its view is reported once playback has started. */
class PrizeHeaderItem(
    private val feed: StoryPlayerView,
    private val poll: MultiplePollView,
    private val interaction: MultiplePollInteraction,
    private val data: MultiplePollInteractionData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = PollViewTracker().trackView(feed, poll, interaction, data)
}
