/*
 * Wraps a tracking event with the story's analytics id, chapter and interaction counts, label,
 * position and event id. It then launches a coroutine on the view model's IO dispatcher in the
 * analytics graph scope, passing a handler that forwards results to the player's analytics
 * listener.
 */
package app.feed.interaction

import app.analytics.AnalyticsModule
import app.feed.FeedAnalyticsValue
import app.feed.FeedValue
import app.home.HomeCoroutineLambda
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlinx.coroutines.launch

class StoryEventTracker(
  private val storyData: FeedValue,
  private val position: Int,
  private val storyView: StoryPlayerView
) : (JOINTrackingEvent, String?, String?) -> Unit {
  override operator fun invoke(eventName: JOINTrackingEvent, eventId: String?, eventValue: String?) {
    // A null event id becomes empty, so the analytics value always carries one.
    val validEventId = eventId ?: ""
    val storyEvent = FeedAnalyticsValue(
      storyData.analyticsId,
      storyData.chapters.size,
      storyData.interactions.size,
      storyData.label,
      position,
      validEventId
    )
    val playerView = storyView
    val viewModel = StoryPlayerView.viewModelOf(playerView)
    // This constructor always builds kind 1, which only forwards results; the event name is not
    // kept.
    val trackingListener = StoryProgressHandler(playerView, eventName)
    val scopeSync = AnalyticsModule.getGraphScope()
    scopeSync.launch(viewModel.ioDispatcher, block = HomeCoroutineLambda(viewModel, eventName, storyEvent, trackingListener))
  }
}
