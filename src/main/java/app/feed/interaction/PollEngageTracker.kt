/*
 * Reports a poll choice to the feed's tracking listener and updates the poll view's interaction
 * state, as a two-int callback whose behaviour is fixed by mode. Mode 0 sends an engage event,
 * marks the view ENGAGED and stores the current time in engagingTime. Any other mode sends a
 * completion event, marks the view COMPLETED and turns that stored time into an elapsed duration.
 * The completion path therefore relies on a mode-0 call having run first on the same view.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import app.stories2.TrackingFeedListener
import app.poll2.MultiplePollView

class PollEngageTracker(
    private val feed: StoryPlayerView,
    private val interaction: MultiplePollInteraction,
    private val state: MultiplePollView,
    private val mode: Int,
) : (Int, Int) -> Unit {

    /**
     * A null feedListener skips the event but the view state is still updated; a non-null listener
     * of another type makes the cast throw.
     */
    override fun invoke(optionsSelected: Int, numberOfOption: Int) { when (mode) {
        // All three first-engage flags are sent as constant true here, and value 1 goes as the raw
        // Int while the completion branch sends it as a string.
        0 -> {
            (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_ENGAGE,
                mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to "poll-clicked",
                    "interaction_engage_value_1" to optionsSelected,
                    "interaction_engage_value_2" to numberOfOption.toString(),
                    "interaction_is_first_engage" to true,
                    "interaction_is_story_first_engage" to true,
                    "interaction_is_completion_engage" to true,
                )
            )
            // The state is set only after the event map is built, so the event never reflects the
            // new state.
            state.state = InteractionState.ENGAGED
            state.engagingTime = System.currentTimeMillis()
        }
        else -> {
            (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_COMPLETED,
                mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to "poll-clicked",
                    "interaction_engage_value_1" to optionsSelected.toString(),
                    "interaction_engage_value_2" to numberOfOption.toString(),
                    "interaction_is_first_engage" to state.firstEngage,
                    "interaction_is_story_first_engage" to feed.playbackStarted,
                    "interaction_engaging_time" to 0,
                )
            )
            // The event above is built before this block runs, so it always reports engaging time
            // 0 rather than the duration computed next.
            state.state = InteractionState.COMPLETED
            // With a start time of 1000 stored by mode 0 and a clock of 4500 now, engagingTime
            // becomes 3500 ms; without that earlier call the start is whatever was stored before.
            state.engagingTime = System.currentTimeMillis() - state.engagingTime
        }
    } }
}
