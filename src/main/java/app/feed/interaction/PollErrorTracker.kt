/*
 * Reports a failed poll submission as an error event to the feed's tracking listener, using the
 * status and message given to the callback. It only reads the poll view and the poll data; no
 * state is changed.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import app.stories2.TrackingFeedListener
import app.poll2.MultiplePollView

class PollErrorTracker(
    private val interaction: MultiplePollInteraction,
    private val data: MultiplePollInteractionData,
    private val feed: StoryPlayerView,
    private val state: MultiplePollView
) : (Int, String) -> Unit {

    /**
     * If choices or its values is null, the size expression is null and value 2 is sent as the
     * string "null"; already-completed is true only for the ALREADY_COMPLETED state, not for
     * COMPLETED.
     */
    override fun invoke(status: Int, text: String) {
        (feed.feedListener as TrackingFeedListener?)?.trackEvent(
            JOINTrackingEvent.EVENT_INTERACTION_ERROR,
            mapOf(
                "interaction_id" to interaction.id,
                "interaction_type" to interaction.type,
                "interaction_has_been_blocking" to false,
                "interaction_is_already_completed" to (state.state == InteractionState.ALREADY_COMPLETED),
                "interaction_engage_type" to "poll-clicked",
                "interaction_engage_value_1" to state.indexSelected.toString(),
                "interaction_engage_value_2" to (data.choices?.values?.size).toString(),
                "interaction_error_code" to status,
                "interaction_error_message" to text
            )
        )
    }
}
