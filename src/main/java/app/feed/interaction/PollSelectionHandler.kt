/*
 * Handles a binary poll option tap by launching PollResponseFlow with the chosen index in the
 * analytics graph scope. The call returns at once while the flow runs as a coroutine, and taps are
 * ignored once the poll view records a selection.
 */
package app.feed.interaction

import app.analytics.AnalyticsModule
import app.anr2.PollResponseFlow
import app.poll.BinaryPollView
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.BinaryPollInteractionData
import kotlinx.coroutines.launch

internal class PollSelectionHandler(
    private val pollView: BinaryPollView,
    private val interaction: BinaryPollInteraction,
    private val interactionData: BinaryPollInteractionData,
    private val story: StoryPlayerView,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Only the first selection is sent
        if (pollView.indexSelected == null) {
            AnalyticsModule.getGraphScope().launch(
                block = PollResponseFlow(pollView, interaction, interactionData, index, story),
            )
        }
    }
}
