/*
 * Sends tracking events for a binary poll's engage, completion and error moments, picked by
 * caseIndex 0, 1 or any other value, and updates the poll view's state. The two invoke arguments
 * change meaning by case: they are the two engage values for 0 and 1, or an error code and a
 * message otherwise. Engage stores a start timestamp in engagingTime and completion turns it into
 * an elapsed duration, so engage must run before completion for that duration to hold. Events are
 * sent only when the story has a feed listener, while state changes happen regardless.
 */
package app.feed.interaction

import app.poll.BinaryPollView
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

internal class InteractionTrackingAction2(
    private val story: StoryPlayerView,
    private val interaction: BinaryPollInteraction,
    private val pollView: BinaryPollView,
    private val caseIndex: Int,
    ) : (Int, Any) -> Unit {

    override fun invoke(value: Int, argument: Any) {
        when (caseIndex) {
            // Poll engaged: value and argument are the two engage values
            0 -> {
                // Casting through Number accepts any boxed numeric type, such as Long or Integer,
                // and truncates it to Int.
                val secondValue = (argument as Number).toInt()
                story.feedListener?.let { feedListener ->
                    feedListener.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_ENGAGE,
                        mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to false,
                            "interaction_is_already_completed" to false,
                            "interaction_engage_type" to "poll-clicked",
                            "interaction_engage_value_1" to value.toString(),
                            "interaction_engage_value_2" to secondValue.toString(),
                            "interaction_is_first_engage" to true,
                            "interaction_is_story_first_engage" to true,
                            "interaction_is_completion_engage" to true,
                        ),
                    )
                }
                // engagingTime holds an absolute start time here; case 1 reads it back.
                pollView.state = InteractionState.ENGAGED
                pollView.engagingTime = System.currentTimeMillis()
            }

            // Poll completed: value and argument are the two engage values
            1 -> {
                // Same cast as the engage case; a non-number argument throws ClassCastException.
                val secondValue = (argument as Number).toInt()
                story.feedListener?.let { feedListener ->
                    feedListener.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_COMPLETED,
                        mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to false,
                            "interaction_is_already_completed" to false,
                            "interaction_engage_type" to "poll-clicked",
                            "interaction_engage_value_1" to value.toString(),
                            "interaction_engage_value_2" to secondValue.toString(),
                            "interaction_is_first_engage" to pollView.firstEngage,
                            "interaction_is_story_first_engage" to story.playbackStarted,
                            "interaction_engage_type" to "poll-clicked",
                            "interaction_engaging_time" to 0,
                        ),
                    )
                }
                // Completion sets COMPLETED, which the shown handler later turns into
                // ALREADY_COMPLETED when the poll is displayed again.
                pollView.state = InteractionState.COMPLETED
                // Converts the stored start time into a duration: a poll engaged at 10000 and
                // completed at 12500 leaves engagingTime at 2500 ms.
                pollView.engagingTime = System.currentTimeMillis() - pollView.engagingTime
            }

            // Poll error: value is the error code, argument the message
            else -> {
                // The error case expects a String message and reports the stored selection, not
                // the value argument, as engage value 1.
                val message = argument as String
                story.feedListener?.let { feedListener ->
                    feedListener.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_ERROR,
                        mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to false,
                            "interaction_is_already_completed" to (pollView.state == InteractionState.ALREADY_COMPLETED),
                            "interaction_engage_type" to "poll-clicked",
                            "interaction_engage_value_1" to pollView.indexSelected.toString(),
                            "interaction_engage_value_2" to "2",
                            "interaction_error_code" to value,
                            "interaction_error_message" to message,
                        ),
                    )
                }
            }
        }
    }
}
