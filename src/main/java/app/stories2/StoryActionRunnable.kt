/*
 * Runnable that performs one player action chosen by kind, so player steps can be posted to a view
 * or handler. Kinds 0–2 and 5–6 delegate to static helpers, 3 relayouts with rounded corners, 4
 * pauses, 7 starts playback, and any other kind shows buffering.
 */
package app.stories2

import android.view.View
import app.feed.interaction.StoryPlayerView
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

internal class StoryActionRunnable(
    private val target: StoryPlayerView,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> StoryFeedView.resetViewPivot(target)
            1 -> StoryPlayerView.prepareSeekReset(target)
            2 -> StoryPlayerView.resumeIfNotPlaying(target)
            3 -> with(target) {
                refreshLayout()
                applyRoundedCorners()
                requestLayout()
                invalidate()
            }
            // Playback is paused in every case, but the pause event, timestamp and hidden controls
            // follow only when the player has not been moved vertically.
            4 -> with(target) {
                loaded = true
                pausePlayback(false, true)
                // Only pause when the player is back at its resting position
                if (initialY == y) {
                    setParentInterceptTouch(true)
                    feedListener?.trackEvent(JOINTrackingEvent.EVENT_STORY_PAUSE, emptyMap())
                    lastSeekPosition = System.currentTimeMillis()
                    animateControls(false)
                }
            }
            5 -> StoryPlayerView.resetSeekPosition(target)
            6 -> StoryPlayerView.rewindPlayer(target)
            7 -> target.startPlayback()
            else -> with(target) {
                loadingBar.visibility = View.VISIBLE
                // Counts how often the loading bar was shown for this player.
                bufferingTime++
            }
        }
    }
}
