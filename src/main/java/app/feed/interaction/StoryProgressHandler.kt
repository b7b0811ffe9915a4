/*
 * Runs one of three story player callbacks chosen by kind. Kind 0 takes a mute flag, applies the
 * volume and syncs the flag on the IO dispatcher. Kind 1 forwards any object to the player's
 * analytics listener if it is a JoinAnalyticsListener. Any other kind takes a chapter index. It
 * copies progress into the feed and shows the feed once playback passes 1 ms. It then saves the
 * seek position, adds interactions and posts task 6 for each overlay unless the story is blocked.
 */
package app.feed.interaction

import android.widget.ProgressBar
import app.analytics.AnalyticsModule
import app.model.JoinAnalyticsListener
import app.events.TaskDispatcher
import app.stories.ui.InteractionView
import app.stories2.StoryFeedView
import app.widget.WidgetSyncCoroutine
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlinx.coroutines.launch

class StoryProgressHandler(
  private val storyView: StoryPlayerView,
  private val kind: Int
) : (Any) -> Unit {

  /**
   * This constructor always produces kind 1; the event argument is not stored.
   */
  constructor(storyView: StoryPlayerView, feedEvent: JOINTrackingEvent) : this(storyView, 1)

  override fun invoke(obj: Any) {
    when (kind) {
      0 -> {
        val isMuted = obj as Boolean
        val playerView = storyView
        StoryPlayerView.applyVolume(playerView, isMuted)
        val viewModel = StoryPlayerView.viewModelOf(playerView)
        val scopeSync = AnalyticsModule.getGraphScope()
        scopeSync.launch(viewModel.ioDispatcher, block = WidgetSyncCoroutine(viewModel, isMuted))
      }
      1 -> {
        (storyView.joinAnalyticsListener as? JoinAnalyticsListener)?.onAnalyticsEvent(obj)
      }
      else -> {
        val index = (obj as Number).toInt()
        val playerView = storyView
        val feedListener = playerView.feedListener
        val progressView = playerView.progressBarView
        feedListener?.let {
          val progressBar = progressView.progressBars[index]
          // Bar progress is divided by 100, so a value of 75 reaches the feed as 0.75.
          val max = (progressBar as ProgressBar).progress / 100.0
          val currentProgress = progressView.storyProgress
          val storyFeedView = it as StoryFeedView
          storyFeedView.maxProgress = max
          storyFeedView.currentProgress = currentProgress
        }
        if (StoryPlayerView.getPlayerOf(playerView).currentPosition > 1L) {
          // feedNotified makes show() run at most once per player.
          if (!playerView.feedNotified) {
            playerView.feedListener?.let {
              (it as StoryFeedView).show()
            }
            playerView.feedNotified = true
          }
        }
        playerView.seekPosition = StoryPlayerView.getPlayerOf(playerView).currentPosition
        playerView.addInteractions()
        val views = playerView.overlayViews
        if (!views.isEmpty()) {
          // A blocked story returns before any overlay task is posted, after the seek position and
          // interactions are already updated.
          if (playerView.storyBlocked) return
          val size = views.size
          for (i in 0 until size) {
            val view = views[i] as InteractionView
            AnalyticsModule.mainHandler.post(TaskDispatcher(6, view, playerView))
          }
        }
      }
    }
  }
}
