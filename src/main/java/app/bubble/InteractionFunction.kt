/*
 * Handles two callbacks through one Function2, chosen by kind. For kind 0 it copies a bubble's
 * thumbnail into the player's cover image. It then either runs the view's transition between cover
 * and thumbnail or, when the thumbnail cannot be animated, fades and shrinks the player. Both
 * paths finish through one shared ResetViewAction, which is also posted as a 350 ms fallback. For
 * any other kind it sends an interaction error event to the feed listener, using the error code
 * and message passed in as the two arguments.
 */
package app.bubble

import android.widget.ImageView
import app.datastore.MultiActionLambda
import app.dispatch.TaskRunner
import app.dispatch.TaskRunner2
import app.feed.interaction.StoryPlayerView
import app.stories.ui.InteractionView
import app.stories2.DelayedSeekFunction
import app.stories2.StoryFeedView
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ReplyInteraction
import com.telverio.androidsdk.ui.BubbleTriggerView

// kind 0 moves from a bubble thumbnail into the player; any other kind reports a failed form submit.
class InteractionFunction(val host: StoryPlayerView, val target: Any, val payload: Any, val kind: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, kotlin.Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // A wrong argument type throws ClassCastException, but both a null holder and a
                // null thumbnail are accepted.
                p1 as BubbleViewHolder?
                val host = host
                val view = target as BaseStoriesWidget
                val thumb = p2 as ImageView?
                val activeBinding = MultiActionLambda(1, p1, p2)
                p1?.itemData?.showPoster()
                val coverView = host.coverImageView
                if (thumb?.drawable != null) {
                    val cs = thumb.drawable.constantState
                    // newDrawable().mutate() gives the cover its own drawable state, so changes to
                    // the cover do not reach the thumbnail; without a constant state the
                    // thumbnail's drawable object itself is shared.
                    coverView.setImageDrawable(cs?.newDrawable()?.mutate() ?: thumb.drawable)
                }
                coverView.visibility = android.view.View.VISIBLE; coverView.alpha = 1f
                // Animating needs a thumbnail that is shown and has a laid-out size. For example,
                // a 0x0 thumbnail before layout gives false, so host stays at alpha 1 and the fade
                // path runs.
                val canAnim = thumb != null && thumb?.let { it.width > 0 && it.height > 0 && it.isShown } ?: false
                host.alpha = if (canAnim) 0f else 1f
                val finalizer = kotlin.jvm.internal.Ref.BooleanRef()
                // This single resetAction, with its finalizer flag, is handed to the 350 ms
                // fallback and to whichever completion path runs below.
                val resetAction =
                    ResetViewAction(finalizer, host, activeBinding, target as BubbleTriggerView, payload as DelayedSeekFunction)
                // Fallback in case the transition does not finish on its own
                val fallbackRunnable = TaskRunner(resetAction, 25)
                (target as BubbleTriggerView).postDelayed(fallbackRunnable, 350)
                thumb?.let { it?.alpha = if (canAnim) 0f else 1f }
                if (canAnim && thumb != null) {
                    val onComplete = PollExitAction(view, 0, fallbackRunnable, resetAction)
                    view.animateTransition(coverView, thumb) { onComplete() }
                } else {
                    // Cancelling first keeps any animation already running on host from overriding
                    // this 150 ms fade to alpha 0 and scale 0.96.
                    host.animate().cancel(); host.animate().alpha(0f)
                        .scaleX(0.96f).scaleY(0.96f).setDuration(150)
                        .withEndAction(TaskRunner2(view, 12, fallbackRunnable, resetAction)).start()
                }
            }

            else -> {
                // The casts fail unless p1 is the Int error code and p2 the String message, which
                // become the last two entries of the event.
                p1 as Int; p2 as String
                val actionPayload = payload as InteractionView
                // The event below is sent only when feedListener is non-null; a non-null listener
                // of another type makes the cast throw.
                val action = target as ReplyInteraction
                (host.feedListener as StoryFeedView?)?.trackEvent(
                    JOINTrackingEvent.EVENT_INTERACTION_ERROR,
                    mapOf(
                        Pair(
                            "interaction_id", action.id, ), Pair(
                            "interaction_type", action.type, ), Pair(
                            "interaction_has_been_blocking", actionPayload.interactionHasBeenBlocking, ), Pair(
                            "interaction_is_already_completed", actionPayload.state == InteractionState.ALREADY_COMPLETED, ), Pair(
                            "interaction_engage_type", "form-submit", ), Pair(
                            "interaction_error_code", p1, ), Pair(
                            "interaction_error_message", p2, )
                    )
                )
            }
        }
    }
}
