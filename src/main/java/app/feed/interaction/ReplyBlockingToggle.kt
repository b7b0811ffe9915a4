/*
 * Switches a reply interaction between a blocking mode and its normal overlay placement. When
 * blocking, it blurs the player and the views around it, shows the reply container, pauses
 * playback, stretches the reply view and records an engage event. When unblocking, it removes the
 * blur, resumes playback now or later, and restores the rotation, size and position.
 */
package app.feed.interaction

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsModule
import app.answer.StoryAnswerView
import app.events.TaskDispatcher
import app.stories2.StoryActionRunnable
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ReplyInteraction

internal class ReplyBlockingToggle(
    private val host: StoryPlayerView,
    private val replyRootLayout: FrameLayout,
    private val replyTextView: TextView,
    private val interactionView: StoryAnswerView,
    private val interaction: ReplyInteraction,
    private val initialWidth: Int,
    private val initialHeight: Int
) : (Boolean) -> Unit {

    override fun invoke(blocking: Boolean) {
        // The player gets a blur radius of 30. Every call receives the same flag, so all six views
        // switch together.
        StoryPlayerView.applyBlurEffect(host.playerView, blocking, 30f)
        StoryPlayerView.applyBlur(host.overlayView, blocking)
        StoryPlayerView.applyBlur(host.controlsView, blocking)
        StoryPlayerView.applyBlur(host.titleView, blocking)
        StoryPlayerView.applyBlur(host.coverImageView, blocking)
        StoryPlayerView.applyBlur(host.progressBarView, blocking)
        replyRootLayout.visibility = if (blocking) View.VISIBLE else View.GONE
        replyTextView.visibility = if (blocking) View.VISIBLE else View.GONE
        host.applyStoryBlocked(blocking)
        if (blocking) {
            interactionView.apply {
                interactionHasBeenBlocking = true
                host.pausePlayback(mainOnly = false, isRequested = true)
                rotation = 0f
                // A width of 0 lets the constraint layout size the reply view by its constraints,
                // while its height wraps its content.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = 0
                setZoomPosition?.invoke()
            }
            host.post(TaskDispatcher(7, host, interactionView))
            host.feedListener?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_ENGAGE, mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to true,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to "form-submit",
                    "interaction_is_first_engage" to interactionView.firstEngage,
                    "interaction_is_story_first_engage" to host.playbackStarted,
                    "interaction_is_completion_engage" to false
                )
            )
            // State and timestamp are set after the event, so the event reports firstEngage as it
            // was before this engage. The completion handlers later subtract this timestamp to get
            // the engaging time.
            interactionView.apply {
                state = InteractionState.ENGAGED
                engagingTime = System.currentTimeMillis()
                firstEngage = false
            }
        } else {
            // With at least 1200 ms left, playback resumes at once. Otherwise a runnable is posted
            // on the main handler 1200 ms later; with 800 ms remaining, for example, playback is
            // deferred.
            if (host.progressBarView.remainingTime >= 1200L) {
                host.startPlayback()
            } else {
                AnalyticsModule.mainHandler.postDelayed(StoryActionRunnable(host, 7), 1200L)
            }
            interaction.position?.rotation?.let {
                interactionView.rotation = it.toFloat()
            }
            // Restores the size captured at construction, which undoes the wrap-content height and
            // zero width set while blocking.
            interactionView.layoutParams = ConstraintLayout.LayoutParams(initialWidth, initialHeight)
            interactionView.setInitPosition?.invoke()
            interactionView.animate().setDuration(200L).translationY(0f).start()
        }
    }
}
