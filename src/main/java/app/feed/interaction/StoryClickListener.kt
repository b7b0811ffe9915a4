/*
 * Routes taps on story controls by kind. Kind 0 closes the feed with the close-button reason, kind
 * 1 goes to the previous chapter and any other kind goes to the next one.
 */
package app.feed.interaction

import android.view.View
import app.stories2.StoryFeedView
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason

class StoryClickListener(
  private val storyView: StoryPlayerView,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // Without a feed listener the close tap does nothing.
        storyView.feedListener?.let {
          (it as StoryFeedView).close(StoryOrChapterExitReason.CLOSE_BUTTON)
        }
      }
      1 -> {
        storyView.goToPreviousChapter()
      }
      else -> {
        storyView.goToNextChapter()
      }
    }
  }
}
