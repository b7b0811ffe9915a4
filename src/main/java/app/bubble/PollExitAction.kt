/*
 * Runs one of several actions chosen by kind, casting its three untyped constructor arguments to
 * the types that kind expects. Kind 0 cancels a posted TaskRunner on the trigger view and runs a
 * ResetViewAction. Kinds 1 and 2 report an interaction-exit event for a viewed binary or
 * multiple-choice poll, then clear its viewed flag and timer. Any other kind builds and returns a
 * StateStore. Passing arguments of the wrong types for the chosen kind throws ClassCastException
 * at the cast.
 */
package app.bubble

import app.poll2.MultiplePollView
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.ui.BubbleTriggerView
import app.feed.interaction.StoryPlayerView
import runtime.StateMapper
import app.poll.BinaryPollView
import app.store.Store
import state.StateStore
import app.dispatch.TaskRunner

/**
 * The roles depend on kind. Subject is the trigger view, poll view or store. Owner is the runner,
 * story player or mapper. Payload is the reset action, poll interaction or stored value.
 */
class PollExitAction(
    val subject: Any,
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Cancels the posted runner, then runs the reset directly. ResetViewAction's completed
            // flag turns any second run into a no-op.
            0 -> {
                (subject as BubbleTriggerView).removeCallbacks(owner as TaskRunner)
                (payload as ResetViewAction).invoke()
            }

            // Reports the exit of a viewed binary poll
            1 -> {
                val interaction = payload as BinaryPollInteraction
                val poll = subject as BinaryPollView
                // Reports only while the poll counts as viewed. Clearing the flag afterwards makes
                // a repeated call a no-op until the poll is viewed again.
                if (poll.interactionViewed) {
                    // A zero start stamp means no viewing was timed, so the duration is 0. For
                    // example, a start of 10000 ms and a current time of 13500 ms gives 3500.
                    val viewingDuration =
                        if (poll.viewingTime != 0L) {
                            System.currentTimeMillis() - poll.viewingTime
                        } else {
                            0L
                        }
                    (owner as StoryPlayerView).feedListener?.let {
                        // With no feed listener, nothing is sent, but the viewed flag and timer
                        // below are still cleared.
                        it.trackEvent(
                            JOINTrackingEvent.EVENT_INTERACTION_EXIT,
                            mapOf(
                                Pair("interaction_id", interaction.id),
                                Pair("interaction_type", interaction.type),
                                Pair("interaction_has_been_blocking", false),
                                Pair(
                                    "interaction_is_already_completed",
                                    poll.state == InteractionState.ALREADY_COMPLETED,
                                ),
                                Pair("interaction_engage_type", "poll-clicked"),
                                Pair("interaction_viewing_time", viewingDuration),
                                Pair("interaction_engaging_time", poll.engagingTime),
                                Pair("interaction_exit_state", poll.state.state),
                            ),
                        )
                    }
                    // Resetting both makes the next viewing start with fresh timing.
                    poll.interactionViewed = false
                    poll.viewingTime = 0L
                }
            }

            // Reports the exit of a viewed multiple-choice poll
            2 -> {
                val details = payload as MultiplePollInteraction
                val poll = subject as MultiplePollView
                // Same flow and event fields as kind 1, reading the multiple-choice poll and its
                // interaction instead.
                if (poll.interactionViewed) {
                    val viewingDuration =
                        if (poll.viewingTime != 0L) {
                            System.currentTimeMillis() - poll.viewingTime
                        } else {
                            0L
                        }
                    (owner as StoryPlayerView).feedListener?.let {
                        it.trackEvent(
                            JOINTrackingEvent.EVENT_INTERACTION_EXIT,
                            mapOf(
                                Pair("interaction_id", details.id),
                                Pair("interaction_type", details.type),
                                Pair("interaction_has_been_blocking", false),
                                Pair(
                                    "interaction_is_already_completed",
                                    poll.state == InteractionState.ALREADY_COMPLETED,
                                ),
                                Pair("interaction_engage_type", "poll-clicked"),
                                Pair("interaction_viewing_time", viewingDuration),
                                Pair("interaction_engaging_time", poll.engagingTime),
                                Pair("interaction_exit_state", poll.state.state),
                            ),
                        )
                    }
                    poll.interactionViewed = false
                    poll.viewingTime = 0L
                }
            }

            else ->
                return StateStore(
                    subject as Store<*, *>,
                    owner as StateMapper<*, *>,
                    payload as Any,
                )
        }
        // Kinds 0 to 2 return Unit; only the last branch returns a value.
        return Unit
    }
}
