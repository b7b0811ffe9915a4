/*
 * Logs the start or the end of a shopping interaction being seen and sends the matching tracking
 * event to the story feed. Mode 0 logs a view only after playback has begun and only once per
 * viewing. It then sets interactionViewed, stamps viewingTime and resets engagingTime. Any other
 * mode logs the exit with the viewing duration, then clears the flag and the timestamp so the next
 * mode 0 call can log a fresh view. That flag on the shopping view pairs each view with a single
 * exit.
 */
package app.feed.interaction

import app.stories2.StoryFeedView
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import shopping.ShoppingViewBase

class InteractionTrackingAction(
  private val shoppingView: ShoppingViewBase,
  private val storyView: StoryPlayerView,
  private val shoppingInteraction: ShoppingInteraction,
  private val mode: Int
) : () -> Unit {
  override operator fun invoke() {
    if (mode != 0) {
      if (shoppingView.interactionViewed) {
        // A zero start time reports 0 rather than the full clock value; otherwise a view that
        // began 5000 ms ago reports 5000.
        val viewDuration = 0L.takeIf { shoppingView.viewingTime == 0L }
          ?: (System.currentTimeMillis() - shoppingView.viewingTime)
        // Without a feed listener no exit event is sent, but the viewing state below is still
        // cleared.
        val feedListener: Any? = storyView.feedListener
        if (feedListener != null) {
          (feedListener as StoryFeedView).trackEvent(
            JOINTrackingEvent.EVENT_INTERACTION_EXIT,
            mapOf(
              "interaction_id" to shoppingInteraction.id,
              "interaction_type" to shoppingInteraction.type,
              "interaction_has_been_blocking" to shoppingView.interactionHasBeenBlocking,
              "interaction_is_already_completed" to (shoppingView.state === InteractionState.ALREADY_COMPLETED),
              "interaction_engage_type" to shoppingView.data.action?.value,
              "interaction_viewing_time" to viewDuration,
              "interaction_engaging_time" to shoppingView.engagingTime,
              "interaction_exit_state" to shoppingView.state.state
            )
          )
        }
        shoppingView.interactionViewed = false
        shoppingView.viewingTime = 0L
      }
    } else {
      // A completion left from an earlier viewing is reported as already completed.
      if (shoppingView.state === InteractionState.COMPLETED) shoppingView.state = InteractionState.ALREADY_COMPLETED
      // Nothing is logged while the player is still at position 0.
      if (StoryPlayerView.getPlayerOf(storyView).currentPosition > 0L) {
        if (shoppingView.interactionViewed) {
          return
        }
        // A cancel left from an earlier viewing is restated as ignored before this view is logged.
        if (shoppingView.state === InteractionState.CANCELED) shoppingView.state = InteractionState.IGNORED
        val feedListener: Any? = storyView.feedListener
        if (feedListener != null) {
          (feedListener as StoryFeedView).trackEvent(
            JOINTrackingEvent.EVENT_INTERACTION_VIEW,
            mapOf(
              "interaction_id" to shoppingInteraction.id,
              "interaction_type" to shoppingInteraction.type,
              "interaction_has_been_blocking" to shoppingView.interactionHasBeenBlocking,
              "interaction_is_already_completed" to (shoppingView.state === InteractionState.ALREADY_COMPLETED),
              "interaction_engage_type" to shoppingView.data.action?.value
            )
          )
        }
        shoppingView.interactionViewed = true
        shoppingView.viewingTime = System.currentTimeMillis()
        shoppingView.engagingTime = 0L
      }
    }
  }
}
