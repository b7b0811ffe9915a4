/*
 * Reacts to a call-to-action interaction being shown or left, chosen by caseIndex: 0 handles
 * showing and any other value handles leaving. Showing sends a view event once playback has moved
 * past position zero, then marks the view as viewed with a start timestamp. Leaving sends an exit
 * event with the elapsed viewing time and clears that mark. The viewed flag and viewingTime live
 * on the InteractionView, so a show must come before a leave for the exit event to fire, and each
 * leave re-arms the next show.
 */
package app.feed.interaction

import app.stories.ui.InteractionView
import com.telverio.androidsdk.internal.data.model.CtaInteraction
import com.telverio.androidsdk.internal.data.model.CtaInteractionData
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

internal class CtaInteractionAction(
    private val interactionView: InteractionView,
    private val story: StoryPlayerView,
    private val interaction: CtaInteraction,
    private val interactionData: CtaInteractionData,
    private val caseIndex: Int,
    ) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            // Call to action shown
            0 -> {
                // A completed interaction that is shown again is reported as already completed,
                // and that status also feeds the flag in the view event below.
                if (interactionView.state == InteractionState.COMPLETED) {
                    interactionView.state = InteractionState.ALREADY_COMPLETED
                }
                // Requiring a positive player position skips shows before playback has advanced;
                // the viewed flag makes repeat shows send nothing until a leave clears it.
                if (story.getPlayerOf().currentPosition > 0 && !interactionView.interactionViewed) {
                    story.feedListener?.let { feedListener ->
                        feedListener.trackEvent(
                            JOINTrackingEvent.EVENT_INTERACTION_VIEW,
                            mapOf(
                                "interaction_id" to interaction.id,
                                "interaction_type" to interaction.type,
                                "interaction_has_been_blocking" to false,
                                "interaction_is_already_completed" to (interactionView.state == InteractionState.ALREADY_COMPLETED),
                                "interaction_engage_label" to interactionData.text,
                                "interaction_engage_url" to interactionData.href,
                                "interaction_engage_type" to "redirect",
                            ),
                        )
                    }
                    // These flags are set even when no feed listener is attached, so the matching
                    // leave still finds the view marked and resets it.
                    interactionView.firstEngage = true
                    interactionView.interactionViewed = true
                    interactionView.viewingTime = System.currentTimeMillis()
                }
            }

            // Call to action left
            else -> if (interactionView.interactionViewed) {
                // A zero start time yields 0 rather than the whole epoch time; for example,
                // viewingTime 1000 and a current time of 4500 give 3500 ms.
                val viewingDuration = if (interactionView.viewingTime == 0L) 0L else (System.currentTimeMillis() - interactionView.viewingTime)
                story.feedListener?.let { feedListener ->
                    feedListener.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_EXIT,
                        mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to false,
                            "interaction_is_already_completed" to (interactionView.state == InteractionState.ALREADY_COMPLETED),
                            "interaction_engage_type" to "redirect",
                            "interaction_engage_label" to interactionData.text,
                            "interaction_engage_url" to interactionData.href,
                            "interaction_viewing_time" to viewingDuration,
                            "interaction_engaging_time" to interactionView.engagingTime,
                            "interaction_exit_state" to interactionView.state.state,
                        ),
                    )
                }
                // Clearing both values lets the next show track a fresh view with a new start
                // time.
                interactionView.interactionViewed = false
                interactionView.viewingTime = 0L
            }
        }
    }
}
