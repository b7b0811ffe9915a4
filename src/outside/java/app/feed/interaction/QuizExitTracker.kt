/*
 * Handles leaving a quiz, with mode choosing the path. Mode 0 turns a COMPLETED quiz into
 * ALREADY_COMPLETED and launches InteractionTracker in the SDK coroutine scope without waiting for
 * it. Any other mode sends an exit event only if the quiz was marked viewed, then clears the
 * viewed flag and viewing stamp, so a later view starts again from zero.
 */
package app.feed.interaction

import app.analytics.SdkCoroutines
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import app.db.schema.InteractionTracker
import app.stories2.TrackingFeedListener
import kotlinx.coroutines.launch
import app.quiz2.QuizInteractionView

class QuizExitTracker(
    private val mode: Int,
    private val interaction: QuizzesInteraction,
    private val feed: StoryPlayerView,
    private val state: QuizInteractionView
) : () -> Unit {

    override fun invoke() { when (mode) {
        0 -> {
            // The state is changed before the launch, so it is already ALREADY_COMPLETED by the
            // time the launched block runs.
            if (state.state == InteractionState.COMPLETED) state.state = InteractionState.ALREADY_COMPLETED
            // invoke returns right after launching; the tracker runs later in that scope.
            SdkCoroutines.scope().launch(block = InteractionTracker(feed, state, interaction))
        }
        else -> {
            if (state.interactionViewed) {
                // A stamp of 0 counts as no start time and gives 0; a stamp of 10000 with the
                // clock at 16000 gives 6000 ms.
                val viewingTime = if (state.viewingTime == 0L) 0L else
                    System.currentTimeMillis() - state.viewingTime

                (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                    JOINTrackingEvent.EVENT_INTERACTION_EXIT,
                    mapOf(
                        "interaction_id" to interaction.id,
                        "interaction_type" to interaction.type,
                        "interaction_has_been_blocking" to false,
                        "interaction_is_already_completed" to (state.state == InteractionState.ALREADY_COMPLETED),
                        "interaction_engage_type" to "quiz-click",
                        "interaction_engage_value_1" to state.asAnswered?.toString(),
                        "interaction_viewing_time" to viewingTime,
                        "interaction_engaging_time" to state.engagingTime,
                        "interaction_exit_state" to state.state.state,
                    )
                )
                // Clearing both values means a second exit without a new view sends no event.
                state.interactionViewed = false
                state.viewingTime = 0L
            }
        }
    } }
}
