/*
 * Reports a quiz answer or a quiz error to the feed's tracking listener as one untyped
 * two-argument callback whose arguments are read according to mode. Mode 0 reads a choice index
 * and a result index, sends an engage event, marks the quiz view ENGAGED and stores the current
 * time in engagingTime. Any other mode reads a status number and a message string and sends an
 * error event without changing the view. Callers must pass argument types that match the mode,
 * since the casts throw on mismatch or null.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import app.stories2.TrackingFeedListener
import app.quiz2.QuizInteractionView

class QuizEngageTracker(
    private val mode: Int,
    private val interaction: QuizzesInteraction,
    private val feed: StoryPlayerView,
    private val state : QuizInteractionView,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) { when (mode) {
        0 -> {
            // Any Number is accepted and truncated by toInt, so 2.7 would be sent as 2.
            val choiceIndex = (first as Number).toInt()
            val resultIndex = (second as Number).toInt()
            (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_ENGAGE,
                mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to "quiz-click",
                    "interaction_engage_value_1" to choiceIndex.toString(),
                    "interaction_engage_value_2" to resultIndex.toString(),
                    "interaction_is_first_engage" to true,
                    "interaction_is_story_first_engage" to true,
                    "interaction_is_completion_engage" to true,
                )
            )
            state.state = InteractionState.ENGAGED
            // This start time is what later code reads back from engagingTime.
            state.engagingTime = System.currentTimeMillis()
        }
        else -> {
            val status = (first as Number).toInt()
            // A non-String second argument makes this cast throw before any event is sent.
            val text = second as String
            (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_ERROR,
                mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to (state.state == InteractionState.ALREADY_COMPLETED),
                    "interaction_engage_type" to "quiz-click",
                    "interaction_engage_value_1" to state.asAnswered?.toString(),
                    "interaction_error_code" to status,
                    "interaction_error_message" to text
                )
            )
        }
    } }
}
