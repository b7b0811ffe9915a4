/*
 * Reports when a reply interaction becomes visible and when it is left, and places its view over
 * the player. Mode 0 records a view once playback has moved past position 0, sends a view event
 * and starts the viewing clock. Mode 1 sends the matching exit event with the elapsed time and
 * resets the flags. The interactionViewed flag pairs the two modes, so views and exits alternate
 * and are never reported twice in a row.
 */
package app.feed.interaction

import androidx.constraintlayout.widget.ConstraintSet
import app.answer.StoryAnswerView
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ReplyInteraction

/** Mode 0 tracks the view, mode 1 tracks the exit, any other mode repositions the reply view. */
internal class InteractionVisibilityAction(
    private val interactionView: StoryAnswerView,
    private val host: StoryPlayerView,
    private val interaction: ReplyInteraction,
    private val mode: Int
) : () -> Unit {

    /**
     * This constructor fixes the mode at 2, so instances built this way always take the
     * repositioning branch.
     */
    constructor(interaction: ReplyInteraction, host: StoryPlayerView, interactionView: StoryAnswerView) :
        this(interactionView, host, interaction, 2)

    override fun invoke() {
        when (mode) {
            0 -> {
                // A completed interaction that is seen again is reported as already completed,
                // both in the view event below and in a later exit state.
                if (interactionView.state == InteractionState.COMPLETED) {
                    interactionView.state = InteractionState.ALREADY_COMPLETED
                }
                // Position 0 is skipped so a view is not counted before playback advances. The
                // viewed flag blocks repeat events until mode 1 clears it.
                if (host.player.currentPosition > 0 && !interactionView.interactionViewed) {
                    if (interactionView.state == InteractionState.CANCELED) {
                        interactionView.state = InteractionState.IGNORED
                    }
                    host.feedListener?.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_VIEW, mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to interactionView.interactionHasBeenBlocking,
                            "interaction_is_already_completed" to (interactionView.state == InteractionState.ALREADY_COMPLETED),
                            "interaction_engage_type" to "form-submit"
                        )
                    )
                    interactionView.interactionViewed = true
                    interactionView.viewingTime = System.currentTimeMillis()
                    // Engaging time is zeroed so that a later engage can store a fresh start
                    // timestamp.
                    interactionView.engagingTime = 0
                }
            }
            1 -> {
                if (interactionView.interactionViewed) {
                    // A zero viewing timestamp means no start was recorded, so 0 is reported
                    // instead of the full clock value.
                    val viewingTime = if (interactionView.viewingTime == 0L) {
                        0L
                    } else {
                        System.currentTimeMillis() - interactionView.viewingTime
                    }
                    host.feedListener?.trackEvent(
                        JOINTrackingEvent.EVENT_INTERACTION_EXIT, mapOf(
                            "interaction_id" to interaction.id,
                            "interaction_type" to interaction.type,
                            "interaction_has_been_blocking" to interactionView.interactionHasBeenBlocking,
                            "interaction_is_already_completed" to (interactionView.state == InteractionState.ALREADY_COMPLETED),
                            "interaction_engage_type" to "form-submit",
                            "interaction_viewing_time" to viewingTime,
                            "interaction_engaging_time" to interactionView.engagingTime,
                            "interaction_exit_state" to interactionView.state.state
                        )
                    )
                    // Clearing the flag and the timestamp lets the next mode 0 call report a new
                    // view.
                    interactionView.interactionViewed = false
                    interactionView.viewingTime = 0
                }
            }
            else -> interaction.position?.let { position ->
                val rootLayout = host.layoutRoot
                // The set is cloned first so the connections edit the root layout's current
                // constraints. The host converts left and top to pixels. Nothing happens when the
                // interaction has no position.
                host.constraints.clone(rootLayout)
                host.constraints.connect(
                    interactionView.id, ConstraintSet.START, host.playerView.id, ConstraintSet.START, host.toPixelWidth(position.left)
                )
                host.constraints.connect(
                    interactionView.id, ConstraintSet.TOP, host.playerView.id, ConstraintSet.TOP, host.toPixelHeight(position.top)
                )
                host.constraints.applyTo(rootLayout)
            }
        }
    }
}
